/*
 * Contract between ActivityDetailPresenter and its view and model. The model returns the wrapped
 * detail response, and the view receives either the loaded activity or an error signal.
 */
package com.fenmevik.component.moduleactivity.mvp.detail;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface ActivityDetailContract {
    interface View extends IView {
        void loadDetail(ActivityEntity entity);

        void loadDetailError();
    }

    interface Model extends IModel {
        Observable<BaseEntity<ActivityEntity>> detail(String id);
    }
}
