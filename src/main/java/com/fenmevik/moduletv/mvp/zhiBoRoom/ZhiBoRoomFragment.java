/*
 * Shows a live channel's programme guide and tells a player elsewhere what to play over EventBus.
 * The host calls setData with a channel id and type, and the guide is fetched and copied into the
 * list. Each row is tagged with the type and the live row is highlighted, then a status-2
 * PlayParamEntity for the live stream is posted under playTag(). Tapping a row moves the highlight
 * unless that programme is not yet on, and posts its parameters either way. Subclasses change only
 * the tag, so the same guide can feed a different listener.
 */
package com.fenmevik.moduletv.mvp.zhiBoRoom;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.Utils;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.fenmevik.moduletv.mvp.TvDataService;
import com.fenmevik.moduletv.mvp.liveContent.TvProgram;
import com.fenmevik.moduletv.mvp.liveContent.TvProgram.ProgramBean.ListBean;
import com.fenmevik.moduletv.mvp.zhiBoRoom.entity.PlayParamEntity;
import com.fenmevik.moduletv.mvp.zhiBoRoom.holder.ZhiBoRoomHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The 直播间 page: a channel's programme guide. Once loaded the channel's live stream is posted to
 * play; a tapped programme is posted (the host plays it, or tells that it is not on yet).
 */
@Route(name = "直播间", path = "/tv/tv_live_room_fragment")
public class ZhiBoRoomFragment extends BaseLazyLoadFragment {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter and filled in place by setData.
     */
    private final List<ListBean> list = new ArrayList<>();
    private BaseRecyclerAdapter<ListBean> adapter;
    /**
     * Set in the same success callback that fills the list, so play, which reads its epg and
     * cover, can only be reached once channel is non-null.
     */
    private TvProgram channel;

    /**
     * Tag the play requests are posted under; ZhiBoRoomBroadcastFragment overrides it so its posts
     * reach a different subscriber.
     */
    protected String playTag() {
        return "tv/fragment_live_content_playParam";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_fragment_zhibo_room;
    }

    /**
     * Nothing is injected here; setData looks up the service through the application itself.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<ListBean>(list, R.layout.tv_item_zhibo_room) {
            @Override
            public BaseViewHolder<ListBean> createHolder(View itemView, int viewType, int position) {
                return new ZhiBoRoomHolder(itemView);
            }
        };
        adapter.setOnItemClickListener(position -> play(list.get(position)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty: loading is driven by the host calling setData, not by the lazy-load hook.
     */
    @Override
    public void lazyLoadData() {
    }

    /** Loads the guide of channel tabId; type "tv" or "radio". */
    public void setData(String tabId, String type) {
        // Gets the service from the application rather than from the fragment, so setData does not
        // need the fragment's component; the adapter may still be null, which is checked below.
        ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager()
                .obtainRetrofitService(TvDataService.class).getLiveProgram(tabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<TvProgram>>() {
                    @Override
                    public void onSuccess(BaseEntity<TvProgram> entity) {
                        // On failure or missing data the previous channel and rows are kept, and
                        // nothing is posted.
                        if (!entity.isSuccess() || entity.getData() == null) return;
                        channel = entity.getData();
                        list.clear();
                        // A channel without a guide yields an empty list but still posts its live
                        // stream below.
                        if (channel.getProgram() != null && channel.getProgram().getList() != null) {
                            list.addAll(channel.getProgram().getList());
                        }
                        for (ListBean bean : list) {
                            bean.setBodyType(type);
                            // For example, statuses 1, 2, 3 give select false, true, false; if
                            // several rows were live, all of them would be highlighted.
                            bean.setSelect(bean.getProgram_status() == 2);
                        }
                        // setData may run before initData has built the adapter; the rows then
                        // appear once the adapter is created over the same list.
                        if (adapter != null) adapter.notifyDataSetChanged();
                        // Status 2 with start and duration 0 stands for the channel's live stream,
                        // titled with the channel name.
                        EventBus.getDefault().post(new PlayParamEntity(2, channel.getEpg(), 0, 0,
                                channel.getTitle(), channel.getCover()), playTag());
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    private void play(ListBean bean) {
        // A not-yet-aired programme (status 3) keeps the current highlight but is still posted, so
        // the listener can report that it is not on.
        if (bean.getProgram_status() != 3) {
            // The comparison is by identity, so exactly the tapped row becomes selected.
            for (ListBean b : list) b.setSelect(b == bean);
            adapter.notifyDataSetChanged();
        }
        // play_time arrives in milliseconds and is sent in seconds, e.g. 1500000000000 becomes
        // 1500000000; duration is already in seconds and passes through unchanged.
        EventBus.getDefault().post(new PlayParamEntity(bean.getProgram_status(), channel.getEpg(),
                bean.getPlay_time() / 1000L, bean.getDuration(), bean.getProgram_title(), channel.getCover()), playTag());
    }
}
