package com.fenmevik.component.commonres.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * Fragment whose data is loaded only once it is seen: lazyLoadData runs once per view, after
 * initData, as soon as the fragment is visible to the user (a pager's other pages are not, until
 * setUserVisibleHint(true)).
 */
public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * The view inflated from getLayoutId().
     */
    protected View mRootView;
    private boolean mViewReady;
    protected boolean isDataLoaded;

    protected abstract int getLayoutId();

    public abstract void lazyLoadData();

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
        isDataLoaded = false;
    }

    private void tryLazyLoad() {
        if (mViewReady && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            lazyLoadData();
        }
    }
}
