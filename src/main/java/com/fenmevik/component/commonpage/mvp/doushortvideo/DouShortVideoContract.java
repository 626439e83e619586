/*
 * Contract for a short-video list. The model fetches one page of DouShortVideoBean by id, type and
 * page number, wrapped in BaseEntity. The view supplies its Activity and is told when a load
 * succeeded or came back empty.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import android.app.Activity;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

public interface DouShortVideoContract {
    interface View extends IView {
        Activity getActivity();

        void loadSuccess();

        void showEmpty();
    }

    interface Model extends IModel {
        Observable<BaseEntity<List<DouShortVideoBean>>> getShortVideoList(String id, String type, int page);
    }
}
