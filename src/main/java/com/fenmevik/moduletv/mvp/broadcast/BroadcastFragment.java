/*
 * Radio screen. initData sets up the player, the child room fragment and the tab listener.
 * lazyLoadData then turns the channel list into tabs. Selecting a tab tells the room fragment
 * which channel to show, and the room fragment's posts, received through EventBus under PLAY_TAG,
 * start the player. channels and the tabs share indices, so a tab position picks its channel.
 * onPause and onDestroy pass the player to JZVideoPlayer's static controls.
 */
package com.fenmevik.moduletv.mvp.broadcast;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.fenmevik.moduletv.mvp.TvDataService;
import com.fenmevik.moduletv.mvp.liveContent.TvProgram;
import com.fenmevik.moduletv.mvp.zhiBoRoom.ZhiBoRoomBroadcastFragment;
import com.fenmevik.moduletv.mvp.zhiBoRoom.entity.PlayParamEntity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/** The radio channels as tabs over the selected one's guide; the player on top plays what the guide posts. */
@Route(name = "广播", path = "/tv/tv_broadcast_fragment")
public class BroadcastFragment extends BaseLazyLoadFragment {
    @BindView(R2.id.videoPlayer)
    CommonVideoView videoPlayer;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Kept in the same order as the tabs and rebuilt with them on each successful load, so
     * tab.getPosition() indexes it.
     */
    private final List<TvProgram> channels = new ArrayList<>();
    private ZhiBoRoomBroadcastFragment roomFragment;
    /**
     * Set in setupFragmentComponent; lazyLoadData depends on that having run first.
     */
    TvDataService service;

    @Override
    protected int getLayoutId() {
        return R.layout.tv_fragment_broadcast;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Takes the Retrofit service straight from the repository manager instead of through a
        // Dagger component.
        service = appComponent.repositoryManager().obtainRetrofitService(TvDataService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        videoPlayer.setLive(true);
        // Looks for an existing child first, so a recreated fragment reuses the one the
        // FragmentManager restored instead of adding a second.
        roomFragment = (ZhiBoRoomBroadcastFragment) getChildFragmentManager().findFragmentById(R.id.roomContainer);
        if (roomFragment == null) {
            roomFragment = (ZhiBoRoomBroadcastFragment) ARouter.getInstance().build("/tv/tv_live_room_broadcast_fragment").navigation();
            getChildFragmentManager().beginTransaction().replace(R.id.roomContainer, roomFragment).commit();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The id becomes a string by appending "". This also fires for the first channel
                // while tabs are added, because addTab on an empty TabLayout selects that tab.
                roomFragment.setData(channels.get(tab.getPosition()).getId() + "", "radio");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void lazyLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "radio");
        // A logged-out user is sent as user_id "0".
        params.put("user_id", UserInfoContainer.isIsLogin() ? "" + UserInfoContainer.getUser().getId() : "0");
        service.getLivesTab(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<TvProgram>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<TvProgram>> entity) {
                        // The tabLayout check skips a response that arrives after the view
                        // bindings are gone.
                        if (!entity.isSuccess() || entity.getData() == null || tabLayout == null) return;
                        // Channels are replaced before tabs are rebuilt, so the selection fired by
                        // the first addTab already finds its channel.
                        channels.clear();
                        channels.addAll(entity.getData());
                        tabLayout.removeAllTabs();
                        for (TvProgram channel : channels) {
                            tabLayout.addTab(tabLayout.newTab().setText(channel.getTitle()));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = ZhiBoRoomBroadcastFragment.PLAY_TAG)
    public void Event(PlayParamEntity param) {
        // Status 3 only shows a toast and leaves whatever is playing untouched.
        if (param.getStatus() == 3) {
            ToastUtils.showShort("节目暂未开播");
            return;
        }
        long start = param.getPlay_time();
        // Live mode is on only for status 2; any other status that reaches here plays with it off.
        videoPlayer.setLive(param.getStatus() == 2);
        // With a positive play_time the URL becomes epg/start,end, where end is start plus
        // duration: start 1000 and duration 600 give epg/1000,1600. A play_time of 0 or less plays
        // the epg URL as given.
        videoPlayer.setUp(start > 0 ? param.getEpg() + "/" + start + "," + (start + param.getDuration()) : param.getEpg(), 0, param.getTitle());
        videoPlayer.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video along with the fragment; releaseAllVideos in onDestroy frees
        // the player.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }
}
