/*
 * Two-tab container that pairs a sliding tab strip with a pager. Its pages are the web channel
 * list and the on-demand fragment, both fetched through ARouter. initData builds the pages once
 * but makes a new adapter each time. On every page switch it releases a player that is still
 * preparing, then pauses any playing video. The tags of instantiated pages are saved with the
 * state, and onCreate uses them to reload the restored child fragments into fragmentList before
 * initData runs, so the list is not built a second time.
 */
package com.fenmevik.moduletv.mvp.tv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/tv/tv_fragment")
public class TvFragment extends BaseLazyLoadFragment {
    @BindView(R2.id.vp_interactive)
    ViewPager viewPager;
    @BindView(R2.id.tab_layout)
    SlidingTabLayout tabLayout;
    /**
     * Page count and tab text; fragmentList must hold one fragment per title, in the same order.
     */
    private String[] titles = {"直播", "点播"};
    private List<Fragment> fragmentList = new ArrayList<>();
    MyPagerAdapter adapter;

    @Override
    public void lazyLoadData() {


    }
    @Override
    protected int getLayoutId() {
        return R.layout.tv_fragment_tv2;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Looks the strip up again from the root view, replacing the bound field.
        tabLayout = mRootView.findViewById(R.id.tab_layout);
        // Only a fresh start reaches this, because onCreate has already refilled the list after a
        // restore; the order gives web first, then on-demand.
        if (fragmentList.size() == 0) {
            fragmentList.add((Fragment) ARouter.getInstance().build("/tv/tv_web_fragment").navigation());
            fragmentList.add((Fragment) ARouter.getInstance().build("/tv/tv_vod_fragment").navigation());

        }

        // A new adapter is made on each view creation; it reads titles and fragmentList straight
        // from the outer fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滚动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //页面滑动后
            @Override
            public void onPageSelected(int position) {

                // A player still preparing, with or without a URL change, is released outright.
                // Every other state falls through to the pause below.
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    if (JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING ||
                            JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING_CHANGING_URL) {
                        CommonVideoView.releaseAllVideos();
                    }

                }
                // Pauses the current video whenever the selected page changes.
                CommonVideoView.goOnPlayOnPause();

            }

            //页面状态发生改变
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    class MyPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<String> mTags;
        public FragmentManager fragmentManager;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            mTags = new ArrayList<>();
            fragmentManager = fm;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }

        @Override
        public Fragment getItem(final int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The tag has the same form FragmentPagerAdapter uses for the page, for example
            // "android:switcher:" plus the pager id plus ":1" for the second page. It is appended
            // on every call.
            String tag = makeFragmentName(container.getId(), getItemId(position));
            mTags.add(tag);
            //获取ViewPager中的Fragment
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            //强制显示Fragment
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * 返回POSITION_NONE，刷新时重新创建fragment
         *
         * @param object
         * @return
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentPagerAdapter.POSITION_NONE;
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle
                                            outState) {
        // The adapter exists only after initData, so the tags are saved only once the view has
        // been set up.
        if (adapter != null && adapter.mTags != null) {
            outState.putStringArrayList("fragmentTvTags", adapter.mTags);
        }

        super.onSaveInstanceState(outState);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        ArrayList<String> fragmentTags = savedInstanceState.getStringArrayList("fragmentTvTags");
        // No saved tags means nothing to restore, and initData will then build the pages.
        if (fragmentTags == null) {

            return;
        }
        for (int i = 0; i < fragmentTags.size(); i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTags.get(i));
            fragmentList.add(fragment);

        }

    }

}
