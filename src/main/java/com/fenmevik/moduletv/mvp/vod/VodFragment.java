/*
 * Lists on-demand programmes fetched from the server and opens a detail page for a tapped row.
 * setupFragmentComponent obtains the Retrofit service and initData wires the RecyclerView to an
 * adapter over the list field. lazyLoadData, called through the lazy-load base, then fills that
 * same list on the main thread and refreshes the adapter. Its success path uses the adapter, so
 * initData must have run first.
 */
package com.fenmevik.moduletv.mvp.vod;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.fenmevik.moduletv.mvp.TvDataService;
import com.fenmevik.moduletv.mvp.vod.entity.VodEntity;
import com.fenmevik.moduletv.mvp.vod.holder.VodHolder;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** The programmes on demand; a tap opens the programme's page. */
@Route(name = "点播", path = "/tv/tv_vod_fragment")
public class VodFragment extends BaseLazyLoadFragment {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference and final, so it is cleared and refilled in place; the
     * adapter and the click listener always read the same rows.
     */
    private final List<VodEntity> list = new ArrayList<>();
    private BaseRecyclerAdapter<VodEntity> adapter;
    TvDataService service;

    @Override
    protected int getLayoutId() {
        return R.layout.tv_fragment_vod;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // lazyLoadData depends on this having run, since it calls the service without a null
        // check.
        service = appComponent.repositoryManager().obtainRetrofitService(TvDataService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<VodEntity>(list, R.layout.tv_item_vod) {
            @Override
            public BaseViewHolder<VodEntity> createHolder(View itemView, int viewType, int position) {
                return new VodHolder(itemView);
            }
        };
        // Reads id and title from the list at click time, so the position must index the current
        // contents; VodDetailActivity is registered under this path and receives both values as
        // autowired extras.
        adapter.setOnItemClickListener(position -> ARouter.getInstance().build("/tv/tv_detail_vod_fragment")
                .withInt("id", list.get(position).getId()).withString("title", list.get(position).getTitle())
                .navigation(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoadData() {
        // The request runs on the io scheduler and the result arrives on the main thread, so the
        // list and the adapter are only touched there.
        service.getVodList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<VodEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<VodEntity>> entity) {
                        // A failed or empty response keeps the current rows rather than clearing
                        // them. For example, a refetch that reports success with null data leaves
                        // the earlier programmes on screen.
                        if (!entity.isSuccess() || entity.getData() == null) return;
                        list.clear();
                        list.addAll(entity.getData());
                        adapter.notifyDataSetChanged();
                    }

                    // Transport errors are ignored; the list stays as it was.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}
