/*
 * Hosts a live video player above a tab pager whose single page is the live-room fragment.
 * setupFragmentComponent fetches the Retrofit service and initData sets up the player and pager.
 * lazyLoadData then requests the tab list and hands the first program's id and type to the
 * live-room page. Play requests arrive later through an EventBus subscriber, which turns a stream
 * address plus an optional time window into a URL and starts the player. The pager's fragment tags
 * are saved with the instance state, so onCreate can reattach the same child fragments instead of
 * creating new ones.
 */
package com.fenmevik.moduletv.mvp.liveContent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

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
import com.fenmevik.moduletv.mvp.zhiBoRoom.ZhiBoRoomFragment;
import com.fenmevik.moduletv.mvp.zhiBoRoom.entity.PlayParamEntity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(name = "直播内容页面", path = "/tv/tv_live_content_fragment")
public class LiveContentFragment extends BaseLazyLoadFragment {

    @BindView(R2.id.videoPlayer)
    CommonVideoView videoPlayer;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    /**
     * Kept across view recreation so the same adapter, and the page list it holds, is reattached
     * to each new ViewPager.
     */
    MyPagerAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set back to -1 whenever setData selects a new tab.
     */
    public int playingTvProgramId = -1;
    List<TvProgram> tvPrograms;
    /**
     * Stream base address from the latest play-param event; startPlay builds every URL from it.
     */
    private String epg;
    int tabId;
    String mType;
    ZhiBoRoomFragment zhiBoRoomFragment;

    TvDataService service;
    @Override
    public void lazyLoadData() {
        requestTabData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_fragment_live_content;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The service comes from the host activity's app component, not the passed one, and must
        // be set before lazyLoadData calls requestTabData.
        service = ArmsUtils.obtainAppComponentFromContext(getActivity()).repositoryManager().obtainRetrofitService(TvDataService.class);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The player starts in live mode; startPlay switches the mode per request.
        videoPlayer.setLive(true);

            // getCount reads titles while getItem reads fragmentList, so both lists must stay the
            // same length and in the same order. The title is kept across view recreation.
            if (titles.isEmpty()) titles.add("直播间");



        // Empty only on a fresh start: after a restore, onCreate has already refilled the list
        // from saved tags, so the reattached live-room fragment is kept and no second copy is
        // built.
        if (fragmentList.size()==0){
            zhiBoRoomFragment = (ZhiBoRoomFragment)ARouter.getInstance().build("/tv/tv_live_room_fragment").navigation();
            fragmentList.add(zhiBoRoomFragment);
        }

        // The adapter is kept across view recreation and attached to each new ViewPager.
        if (adapter == null) {
            adapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With a single page the tab strip offers no choice, so it is hidden.
        if (fragmentList!=null&&fragmentList.size()==1){
            tabLayout.setVisibility(View.GONE);
        }

    }

    //请求直播数据
    public void requestTabData() {

        Map<String, String> params = new HashMap<>();
        params.put("type", "tv");
        // The logged-in user's id is sent as text, for example 42 becomes "42".
        params.put("user_id", UserInfoContainer.getUser().getId() + "");
        // The request runs on the io scheduler and is retried up to three times, two seconds
        // apart. The result is delivered on the main thread, so the callback may touch fragments
        // and views.
        service.getLivesTab(params).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<TvProgram>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<TvProgram>> entity) {

                        if (entity.isSuccess() && entity.getData() != null) {

                            tvPrograms = entity.getData();
                            // Only the first program is used, and an empty list leaves the
                            // live-room page without data.
                            if (tvPrograms.size()>0) {
                                setData(tvPrograms.get(0).getId(),tvPrograms.get(0).getType());

                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures are only logged; nothing is shown and the page keeps its
                        // earlier state.
                        Log.i("林舟", "ee=" + e.getMessage());

                    }

                });


    }


    /**
     * Receives play parameters posted with exactly this tag, delivered on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "tv/fragment_live_content_playParam")
    public void Event(PlayParamEntity playParamEntity) {
        // epg is stored before the status check, so even a program that has not started yet
        // replaces the address later plays use.
        epg = playParamEntity.getEpg();
        if (playParamEntity.getStatus() == 1) { //节目回播中
            // Replay: the program's start time and duration select a time window of the stream,
            // played in non-live mode.
            startPlay(playParamEntity.getPlay_time(),playParamEntity.getDuration(),playParamEntity.getTitle(),false,false,playParamEntity.getCover());
        } else if (playParamEntity.getStatus() == 2) {//直播中
            // Live: a zero start time makes startPlay use the bare address.
            startPlay(0,0,playParamEntity.getTitle(),true,false,playParamEntity.getCover());
        } else if (playParamEntity.getStatus() == 3) { //节目未开始
            // Not started: only a toast is shown and the player is left as it is; any other status
            // does nothing beyond storing epg.
            ToastUtils.showShort("节目暂未开播");
            return;
        }
    }

    private void startPlay(long play_time,long duration, String title, boolean isLive, boolean isSubLives, String cover){
        String url;
        // A positive start time selects a window. epg "E", play_time 1000 and duration 600 give
        // "E/1000,1600"; zero or a negative value plays epg as it is.
        if (play_time>0) {
            url = epg + "/" + play_time + "," + (play_time + duration);
        } else {
            url = epg;
        }

        // The live flag is set before setUp, so the player is configured for the stream kind
        // before it loads the URL.
        videoPlayer.setLive(isLive);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setUp(url,0);
        videoPlayer.startVideo();

    }

    public void setData(int id, String mType) {
        playingTvProgramId = -1;
        this.tabId = id;
        this.mType = mType;

        // The tab id is forwarded as a string, for example 5 becomes "5". zhiBoRoomFragment must
        // already be set by initData or onCreate.
        zhiBoRoomFragment.setData(tabId+"",this.mType);

    }

    /**
     * 页面可见时恢复视频播放
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

            // isDataLoaded comes from the base class; until the first load is done, becoming
            // visible does not resume playback.
            if (!isDataLoaded)
                return;
            if (isVisibleToUser) {
                // The hint can arrive before the view is bound, so the player may still be null.
                if (videoPlayer != null) {
                    videoPlayer.goOnPlayOnResume();
                }

            }

    }

        @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        // Saves the pager tags so that onCreate can find the same child fragments once the
        // fragment is recreated.
        if (adapter.mTags != null) {
            outState.putStringArrayList("fragmentLiveContentTags", adapter.mTags);
        }
        super.onSaveInstanceState(outState);

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        // Each saved tag names a child fragment that the FragmentManager restored. They are
        // appended in saved order, and the live-room one is also kept in zhiBoRoomFragment for
        // setData.
        ArrayList<String> fragmentTags = savedInstanceState.getStringArrayList("fragmentLiveContentTags");
        for (int i = 0; i < fragmentTags.size(); i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTags.get(i));
            fragmentList.add(fragment);
            if (fragment instanceof ZhiBoRoomFragment){
                zhiBoRoomFragment = (ZhiBoRoomFragment) fragment;
            }

        }

    }

    /**
     * Pages come from the passed fragment list and the page count from the passed titles. Both are
     * the outer fragment's own lists, so the two must stay the same length.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;
        /**
         * Tags of the instantiated pages, read by onSaveInstanceState.
         */
        public ArrayList<String> mTags;
        public FragmentManager fragmentManager;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
            mTags = new ArrayList<>();
            fragmentManager = fm;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles.get(position);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        /**
         * 返回POSITION_NONE，刷新时重新创建fragment
         * @param object
         * @return
         */
        @Override
        public int getItemPosition(Object object)
        {
            return FragmentPagerAdapter.POSITION_NONE;
        }

        /**
         * Uses the same format FragmentPagerAdapter gives its own fragment tags. A view id of 7
         * and item id 0 give "android:switcher:7:0", so findFragmentByTag in onCreate finds the
         * restored page.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A page's tag is kept once, however often the page is instantiated.
            String tag = makeFragmentName(container.getId(), getItemId(position));
            if (!mTags.contains(tag)) mTags.add(tag);
            //获取ViewPager中的Fragment
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            //强制显示Fragment
            fragmentManager.beginTransaction().show(fragment).commit();
            // super hands back the fragment already held under that tag if one exists, and
            // otherwise the one from getItem.
            return fragment;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever JZ player is current, not only this fragment's.
        JZVideoPlayer.goOnPlayOnPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every JZ player once this fragment is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }

}
