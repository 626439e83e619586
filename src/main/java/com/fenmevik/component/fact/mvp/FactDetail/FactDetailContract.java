/*
 * MVP contract of the detail screen. The model fetches one fact by id as an Observable, and the
 * view receives either the fact or a signal that loading failed.
 */
package com.fenmevik.component.fact.mvp.FactDetail;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface FactDetailContract {
    interface View extends IView {
        void loadDetail(Tip tip);

        void loadDetailError();
    }

    interface Model extends IModel {
        Observable<BaseEntity<Tip>> detail(int id);
    }
}
