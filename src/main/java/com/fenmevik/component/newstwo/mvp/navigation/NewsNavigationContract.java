/*
 * Declares both sides of the navigation screen. The model returns observables for the channel menu
 * by type, the top advert and a channel sort update. The view supplies its context and child
 * fragment manager and receives callbacks for the advert, tab refresh and errors.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 首页的契约类
 *
 */
public interface NewsNavigationContract {
    interface View extends IView {
        Context getViewActivity();
        /**
         * Empty by default, so a view with no top banner need not override it.
         */
        default void advertTopSuccess(String imageUrl) {}
        void  refreshTabLayout();
        void showError();
        FragmentManager getViewFragmentManager();
    }

    interface Model extends IModel {
        Observable<BaseEntity<List<MenuEntity>>> getNewsNavigation(String type);
        Observable<BaseEntity<List<AdvertTopBean>>>  advertTop();
        Observable<BaseEntity> sort(String sortJson, String type, String del);
    }
}
