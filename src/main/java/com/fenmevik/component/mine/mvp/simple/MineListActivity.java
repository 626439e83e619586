/*
 * Base for the mine module's list pages. Subclasses supply a toolbar title and a kind string, and
 * getData fetches the first page of that kind from DataService.mineList into a RecyclerView. The
 * LoadingLayout switches between loading, error, empty and content states, and its retry calls
 * getData again. service must already be set by setupActivityComponent, and initData must have
 * built the adapter, before getData runs.
 */
package com.fenmevik.component.mine.mvp.simple;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.common_adapter.adapter.CommonAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A list of the user's things from the server (mine/{kind}); empty and error states. */
public abstract class MineListActivity extends BaseActivity implements com.jess.arms.mvp.IView {
    @BindView(R2.id.public_toolbar_title)
    TextView tvTitle;
    @BindView(R2.id.status_view)
    LoadingLayout statusView;
    @BindView(R2.id.rv)
    RecyclerView recyclerView;
    private DataService service;
    private CommonAdapter<MineItem, MineItemHolder> adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        service = appComponent.repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_list;
    }

    abstract String title();

    /**
     * Passed as the first argument of mineList, where it selects which of the user's collections
     * the server returns.
     */
    abstract String kind();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(title());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = CommonAdapter.create(this, MineItemHolder.class).attach(recyclerView);
        statusView.setOnRetryClickListener(v -> getData());
        getData();
    }

    /**
     * Only page 1 is ever requested, and each load replaces the adapter's rows rather than
     * appending to them.
     */
    void getData() {
        statusView.showLoading();
        service.mineList(kind(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(entity -> {
                    // A response the server marks as failed shows the error state and leaves the
                    // current rows untouched.
                    if (!entity.isSuccess()) {
                        statusView.showError();
                        return;
                    }
                    adapter.clear();
                    adapter.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                    // The empty state is decided from the adapter's count after the new rows are
                    // added, so a success with no items shows empty rather than content.
                    if (adapter.getItemCount() == 0) statusView.showEmpty();
                    else statusView.showContent();
                }, e -> statusView.showError());
    }
}
