/*
 * Shows two tabbed pages, the activity list and a news list opened with a fixed id, in a ViewPager
 * driven by a design-library TabLayout. Each tab gets a custom view with a set width and, for the
 * outer tabs, left or right edge backgrounds. The header has buttons for search, a phone dialog, a
 * report screen, weather and a hot-mode report list. onClick opens each of these through an
 * ARouter route.
 */
package com.fenmevik.component.newstwo.mvp.activityfact;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonsdk.utils.ViewUtil;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/news_activity_and_factlist_fragment")
public class ActivityAndFactListFragment extends BaseLazyLoadFragment {

    @BindView(R2.id.tabLayoutId)
    TabLayout tabLayout;
    @BindView(R2.id.activity_fact_viewpagerId)
    ViewPager viewPager;
    /**
     * Kept in the same order as titles, and the adapter holds these lists themselves, so position
     * i pairs listFragment.get(i) with titles.get(i).
     */
    List<Fragment> listFragment = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private MyPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_fact_list;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        titles.add("活动");
        titles.add("直通车");
        listFragment.add(((Fragment) ARouter.getInstance().build("/activity/activity_list_fragment").navigation()));
        // The news list page receives this fixed value through the string extra named id.
        listFragment.add(((Fragment) ARouter.getInstance().build("/news/news_list_fragment").withString("id", "16412").navigation()));
        adapter = new MyPagerAdapter(getChildFragmentManager(), listFragment, titles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, titled from getPageTitle; the loop
        // below relies on those tabs already existing.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        adapter.notifyDataSetChanged();

        // 自定义tabLayout
        for (int i = 0; i < adapter.getCount(); i++) {

            // i stays below the adapter count, which matches the tabs just created, so getTabAt
            // returns a tab at each index.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // After setCustomView inflates the tab layout, getCustomView returns that view, so
            // both lookups below search inside this tab.
            tab.setCustomView(R.layout.item_tab_fragment_tv);
            LinearLayout tvItemTvRootId = tab.getCustomView().findViewById(R.id.tv_item_tv_tab_rootId);
            TextView textView = tab.getCustomView().findViewById(R.id.tab_name);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // Every tab label gets the same width, the pixel value ViewUtil.dip2px returns for 84
            // on this activity, cast to int.
            layoutParams.width = (int) ViewUtil.dip2px(getActivity(),84);
            textView.setLayoutParams(layoutParams);
            textView.setText(titles.get(i));

            // With two tabs, i=0 gets the left selector, and i=1 equals getCount()-1, so it gets
            // the right one. A tab between the first and last would keep the layout's own
            // background.
            if (i == 0) {
                tvItemTvRootId.setBackgroundResource(R.drawable.newstwo_interactive_tab_left_selector);
            } else if (i == adapter.getCount() - 1) {
                tvItemTvRootId.setBackgroundResource(R.drawable.newstwo_interactive_tab_right_selector);
            }

        }
    }

    @OnClick({R2.id.iv_top_search, R2.id.iv_tel, R2.id.iv_report, R2.id.iv_weather_logo, R2.id.tv_weather_logo, R2.id.fragment_interactive_baoliaoId})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_top_search) {
            ARouter.getInstance().build("/search/search_activity").navigation();
        } else if (view.getId() == R.id.iv_tel) {
            // The route returns a DialogFragment, which is shown in the child fragment manager
            // under the tag TEL.
            DialogFragment cDialogFragment = (DialogFragment) ARouter.getInstance().build("/common_page/tel_dialog_fragment").navigation();
            cDialogFragment.show(getChildFragmentManager(), "TEL");
        } else if (view.getId() == R.id.iv_report) {
            ARouter.getInstance().build("/news/news_activity_and_factlist_activity").navigation();
        } else if (view.getId() == R.id.iv_weather_logo || view.getId() == R.id.tv_weather_logo) {
            ARouter.getInstance().build("/weather/weather_activity").navigation();
        } else if (view.getId() == R.id.fragment_interactive_baoliaoId) {

            // Opens the report list route with the boolean extra hotMode set to true.
            ARouter.getInstance().build("/report/report_my_list_with_hot_activity").withBoolean("hotMode",true).navigation();

        }
    }

    /**
     * Stores the given lists without copying. getCount follows fragments, and getPageTitle needs a
     * title at every position the fragment list has.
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
