/*
 * Declares what the picture-live screen must offer (its activity plus empty and error states) and
 * the single room-detail request its model makes. This lets the presenter, fragment and model be
 * wired together by injection.
 */
package com.fenmevik.component.commonpage.mvp.imagelive;

import android.app.Activity;

import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface ImageLiveContract {
    interface View extends IView {
        Activity getActivity();

        void showEmpty();

        void showError();
    }

    interface Model extends IModel {
        Observable<BaseEntity<LiveRoomDetailEntity>> getLiveRoom(String id);
    }
}
