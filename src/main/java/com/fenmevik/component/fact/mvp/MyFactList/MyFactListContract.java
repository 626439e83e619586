/*
 * Pairs a view that receives a page of facts or an error signal, and can hand out its Activity,
 * with a model that fetches one page through getUserTips.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import android.app.Activity;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

public interface MyFactListContract {
    interface View extends IView {
        Activity getActivity();

        void loadUserTipData(List<Tip> list);

        void loadUserTipError();
    }

    interface Model extends IModel {
        Observable<BaseEntity<List<Tip>>> getUserTips(int page);
    }
}
