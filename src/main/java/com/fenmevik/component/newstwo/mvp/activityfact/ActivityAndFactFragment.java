/*
 * Hosts two tabbed pages, a report submission fragment and the activity list fragment, both
 * obtained from ARouter routes and shown in a ViewPager under a SlidingTabLayout. initData fills
 * the title and fragment lists in the same order and hands them to MyPagerAdapter. It then
 * attaches the tab strip, which reads the page titles from the adapter. A back button finishes the
 * hosting activity.
 */
package com.fenmevik.component.newstwo.mvp.activityfact;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/news_activity_and_fact_fragment")
public class ActivityAndFactFragment extends BaseLazyLoadFragment {

    @BindView(R2.id.tablayout_activity_factId)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.activity_fact_viewpagerId)
    ViewPager viewPager;
    /**
     * Index-aligned with title: pager position i shows listFragment.get(i) under title.get(i).
     */
    List<Fragment> listFragment = new ArrayList<>();
    List<String> title = new ArrayList<>();
    private MyPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_fact;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        title.add("新闻爆料");
        title.add("活动报名");
        listFragment.add(((Fragment) ARouter.getInstance().build("/report/report_submit_fragment").navigation()));
        listFragment.add(((Fragment) ARouter.getInstance().build("/activity/activity_list_fragment").navigation()));
        adapter = new MyPagerAdapter(getChildFragmentManager(), listFragment, title);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both page fragments alive while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        // Must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R2.id.fragment_activity_fact_backId)
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_activity_fact_backId) {
            getActivity().finish();
        }
    }

    /**
     * Keeps the lists it is given rather than copies, so getCount and getPageTitle follow any
     * later change to them. Both lists must have the same length, or getPageTitle fails for a
     * position without a title.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> mTitle;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mTitle) {
            super(fm);
            this.fragments = fragments;
            this.mTitle = mTitle;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
