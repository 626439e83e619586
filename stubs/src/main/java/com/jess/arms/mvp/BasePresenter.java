// Stand-in for MVPArms (com.jess.arms, not served): the base presenter.
package com.jess.arms.mvp;

import org.simple.eventbus.EventBus;

/** Stand-in for MVPArms' BasePresenter (library not served): holds model and view. */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter() {
        onStart();
    }

    @Override
    public void onStart() {
        if (useEventBus()) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this);
        if (mModel != null) mModel.onDestroy();
        mModel = null;
        mRootView = null;
    }

    public boolean useEventBus() {
        return true;
    }
}
