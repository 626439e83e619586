/*
 * Shows a live room's entries in a list inside a loading layout that switches between loading,
 * content, empty and error states. The fragment only starts loads and maps view callbacks onto
 * those states. The presenter fills the injected adapter's list and decides which callback to
 * make. A retry click reruns the same load path.
 */
package com.fenmevik.component.commonpage.mvp.imagelive;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.imagelive.di.DaggerImageLiveComponent;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Inject;

import butterknife.BindView;

/** The picture live of a live room ("id"): its entries, newest first. */
@Route(path = RouterHub.COMMON_PAGE_IMAGE_LIVE_FRAGMENT)
public class ImageLiveFragment extends BaseFragment<ImageLivePresenter> implements ImageLiveContract.View {
    /**
     * ARouter fills this from the route's arguments during its inject call, which must run before
     * load reads it.
     */
    @Autowired(name = "id")
    String id;
    @BindView(R2.id.loading_layoutId)
    LoadingLayout loadingLayout;
    @BindView(R2.id.recyclerViewId)
    RecyclerView recyclerView;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    ImageLiveListAdapter adapter;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // ARouter injection comes first so the id is set before anything uses it; Dagger then
        // fills the injected fields.
        ARouter.getInstance().inject(this);
        DaggerImageLiveComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.commonpage_fragment_image_live, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The layout manager and adapter are attached before the first load so the presenter's
        // notify reaches a list that is already bound.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Retry takes the same path as the first load, so the loading state is shown again before
        // the new request.
        loadingLayout.setOnRetryClickListener(v -> load());
        load();
    }

    private void load() {
        loadingLayout.showLoading();
        // The routed id is passed on unchanged.
        mPresenter.requestLiveRoom(id);
    }

    @Override
    public void hideLoading() {
        // The presenter calls this only after new rows are in the adapter, so showing content here
        // reveals the refreshed list.
        loadingLayout.showContent();
    }

    @Override
    public void showEmpty() {
        loadingLayout.showEmpty();
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }
}
