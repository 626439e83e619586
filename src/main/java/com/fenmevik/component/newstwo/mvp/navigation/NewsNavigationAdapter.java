/*
 * Builds the home pager's pages from a list of channel entries. Each entry gives a tab title, and
 * its type string picks which page fragment getItem creates through an ARouter route, with a news
 * list page for any other type. getCount, getPageTitle and getItem all read the same list by
 * position. remove edits that list and notifies the pager, while setData swaps the list without
 * notifying. Since getItemPosition returns POSITION_NONE, every notify rebuilds all pages from the
 * current list.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.fenmevik.component.newstwo.util.NewsUtil;

import java.util.List;

/**
 * 主页 - FragmentPagerAdapter
 *
 */
public class NewsNavigationAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored as given, not copied, so changes the caller makes to this list reach the pager after
     * the next notify; null counts as no pages in getCount.
     */
    private List<MenuEntity.SubBean> mData;

    /**
     * Filled by the inject call in the constructor, looked up by this route name.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    public NewsNavigationAdapter(FragmentManager fm,
                                 List<MenuEntity.SubBean> data) {
        super(fm);
        this.mData = data;

        ARouter.getInstance().inject(this);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getName();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * position must be inside the list or List.remove throws IndexOutOfBoundsException; the notify
     * then rebuilds every page because of POSITION_NONE.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying; new titles and pages appear only after a later
     * notifyDataSetChanged.
     */
    public void setData(List<MenuEntity.SubBean> data) {
        this.mData = data;
    }

    public List<MenuEntity.SubBean> getData() {
        return this.mData;
    }

    /**
     * POSITION_NONE makes FragmentStatePagerAdapter treat every existing page as gone on
     * notifyDataSetChanged and recreate it through getItem, so pages follow channels that were
     * reordered or removed.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Each routed branch casts navigation() to Fragment, so each of these routes must resolve
        // to a fragment.
        MenuEntity.SubBean subBean = mData.get(position);
        // Types 47 and 29 open the same tv route with no extras.
        if ("47".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance().build("/tv/tv_fragment").navigation();
        }else if ("26".equals(subBean.getType())){
            // Types 26, 37 and 77 send id, name and type as string extras; an entry of type 26
            // with id 12 opens the subject-two list with id=12 and type=26.
            return (Fragment) ARouter.getInstance().build("/news/subject_two_list_fragment")
                    .withString("id",mData.get(position).getId())
                    .withString("name",mData.get(position).getName())
                    .withString("type",mData.get(position).getType())
                    .navigation();
        }else if ("37".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance().build("/news/subject_one_list_fragment")
                    .withString("id",mData.get(position).getId())
                    .withString("name",mData.get(position).getName())
                    .withString("type",mData.get(position).getType())
                    .navigation();
        }else if ("77".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance().build("/news/yunhe_subject_list_fragment")
                    .withString("id",mData.get(position).getId())
                    .withString("name",mData.get(position).getName())
                    .withString("type",mData.get(position).getType())
                    .navigation();
        }else if ("128".equals(subBean.getType())){//视频号
            // Types 128, 5 and 97 all open the short video list with the same three extras.
            return (Fragment) ARouter.getInstance().build("/news/short_video_list_fragment")
                    .withString("id",mData.get(position).getId())
                    .withString("name",mData.get(position).getName())
                    .withString("type",mData.get(position).getType())
                    .navigation();
        }else if ("41".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance().build("/matrix/fragment_matrix").navigation();
        }else if ("23".equals(subBean.getType())){
            // Types 23 and 34 share this route but send different extras: 23 sends the link URL
            // under url, 34 sends the id under id.
            return (Fragment) ARouter.getInstance()
                    .build("/common_page/common_page_ask_policy_fragment")
                    .withString("url", mData.get(position).getLink_url()).navigation();
        }else if ("34".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance()
                    .build("/common_page/common_page_ask_policy_fragment")
                    .withString("id", subBean.getId()).navigation();
        }else if ("29".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance().build("/tv/tv_fragment").navigation();
        }else if ("30".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance().build("/tv/tv_broadcast_fragment").navigation();
        }else if ("87".equals(subBean.getType())){
            return (Fragment) ARouter.getInstance().build("/activity/activity_list_fragment").navigation();
        }else if ("5".equals(subBean.getType()) || "97".equals(subBean.getType())) {
            return (Fragment) ARouter.getInstance().build("/news/short_video_list_fragment")
                    .withString("id", subBean.getId())
                    .withString("name", subBean.getName())
                    .withString("type", subBean.getType())
                    .navigation();
        }else if ("119".equals(subBean.getType())) {
            // The entry's id, not its type, is sent under the key type.
            return  (Fragment) ARouter.getInstance().build("/news/video_navigation_fragment")
                    .withString("type", subBean.getId())
                    .navigation();
        }else {
            // Any other type, including a null one, gets a news list built from id and name alone.
            return NewsUtil.GetNewsListFragment(subBean.getId(),subBean.getName());
        }
    }
}
