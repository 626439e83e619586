/*
 * Shows the news home screen: a tab strip bound to a view pager fed by the injected adapter, and a
 * header with weather, search, phone, report and mine buttons. Loading starts lazily: ARouter
 * injection fills type and the weather service, then the presenter fetches the top advert and the
 * channel menu and calls back advertTopSuccess, refreshTabLayout or showError. The channel dialog
 * returns its result over the event bus; updateChannel keeps that event and asks the presenter to
 * sort, and refreshTabLayout later uses it to pick the tab to show. mSelectedIndex and
 * mSelectedChannelId track the current tab across page changes and reorders.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BackHandlerHelper;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.base.fragment.FragmentBackHandler;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.utils.StringUtils;
import com.fenmevik.component.commonservice.newschanneldialog.Channel;
import com.fenmevik.component.commonservice.newschanneldialog.NewChannelEvent;
import com.fenmevik.component.commonservice.weather.AllWeatherBean;
import com.fenmevik.component.commonservice.weather.BaseWeatherBean;
import com.fenmevik.component.commonservice.weather.OnWeatherCallBack;
import com.fenmevik.component.commonservice.weather.WeatherService;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.mvp.navigation.di.DaggerNewsNavigationFragmentComponent;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.fenmevik.component.newstwo.mvp.navigation.entity.SortBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.bzcoder.easyglide.EasyGlide;

import org.simple.eventbus.Subscriber;

/**
 * 导航页面
 *
 */
@Route(path = "/news/news_navigation_fragment")
public class NewsNavigationFragment extends BaseLazyLoadFragment<NewsNavigationPresenter> implements NewsNavigationContract.View,FragmentBackHandler {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.base_loading_view)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_weather_logo)
    ImageView ivWeatherLogo;
    @BindView(R.id.tv_weather_logo)
    TextView tvWeatherLogo;
    @BindView(R.id.guoqiId)
    ImageView guoqiImageView;

    /**
     * Read by pager position in onPageSelected, refreshTabLayout and setViewpagerPosition, which
     * assumes it lists channels in page order.
     */
    @Inject
    List<MenuEntity.SubBean> mSelectData;//已经订制的数据
    @Inject
    List<MenuEntity.OtherBean> mUnSelectData;//可以订制的数据
    @Autowired(name = "/weather/service/weather_setting")
    WeatherService weatherService;
    /**
     * Passed unchanged to requestNavigationData; stays null if the route carried no type extra.
     */
    @Autowired(name = "type")
    String type;//导航 type


    @Inject
    NewsNavigationAdapter mAdapter;
    /**
     * Together with mSelectedIndex, records the tab on screen; onPageSelected and
     * setViewpagerPosition update both, and refreshTabLayout reads them to restore the selection.
     */
    private String mSelectedChannelId;
    private int mSelectedIndex;
    /**
     * Last result from the channel dialog; while null, refreshTabLayout only redraws the tabs.
     */
    private  NewChannelEvent newChannelEvent;


    @Override
    public void lazyLoadData() {
        // Fills type and weatherService before requestData reads them, so the first request never
        // sees them unset.
        ARouter.getInstance().inject(this);
        requestData();
    }

    /**
     * Also the retry action of the loading layout, so a retry fetches the advert, the menu and the
     * weather again together.
     */
    private void requestData() {
        mPresenter.advertTop();
        mPresenter.requestNavigationData(type);
        // Skipped when no weather service was injected, leaving the header's weather views as laid
        // out.
        if (weatherService!=null) {
            weatherService.getBaseWeatherData(new OnWeatherCallBack() {
                @Override
                public void loadBaseWeatherData(BaseWeatherBean baseWeatherBean) {
                    // Only the first entry of lives is used; a null bean, a null list or an empty
                    // list leaves the header unchanged.
                    if(baseWeatherBean==null||baseWeatherBean.getLives()==null||baseWeatherBean.getLives().size()<=0){
                        return;
                    }
                    // A temperature of 25 shows as "25 C°".
                    tvWeatherLogo.setText(baseWeatherBean.getLives().get(0).getTemperature()+" C°");
                    ivWeatherLogo.setImageResource(baseWeatherBean.getLives().get(0).getWeatherIcon());
                }
                @Override
                public void loadAllWeatherData(AllWeatherBean allBaseWeatherBean) {

                }
            });
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_news_nav;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsNavigationFragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        // Retry reruns the full request.
        loadingLayout.setOnRetryClickListener(view -> {
            requestData();
        });
        viewPager.setAdapter(mAdapter);
        // Keeps up to ten pages on each side of the current one alive, so moving between nearby
        // channels does not rebuild them.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelectedIndex = position;
                mSelectedChannelId = mSelectData.get(position).getId();
                // A player that is still preparing, or changing URL, is released outright;
                // goOnPlayOnPause then runs on every page change whatever the state.
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    if (JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING
                            || JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING_CHANGING_URL) {
                        CommonVideoView.releaseAllVideos();
                    }
                }
                CommonVideoView.goOnPlayOnPause();
            }
        });
        // The tab strip reads its titles from the pager's adapter, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void advertTopSuccess(String imageUrl) {
        // A non-empty URL makes the search bar background transparent and loads the image into
        // guoqiImageView; otherwise the plain home logo is shown.
        if(StringUtils.isNotEmpty(imageUrl)){
            rlSearch.setBackgroundColor(Color.parseColor("#00000000"));
            EasyGlide.loadImage(getActivity(),imageUrl,guoqiImageView);
        }else {
            ivHomeLogo.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void showLoading() {
        // The loading callbacks map onto the loading layout's states; hideLoading reveals the
        // content.
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingLayout.showContent();
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshTabLayout() {
        // Titles are redrawn first; the selection logic runs only once a dialog result has been
        // stored.
        tabLayout.notifyDataSetChanged();
        if(newChannelEvent == null){
            return;
        }

            List<String>  newSelectChannels = new ArrayList<>();
            for (Channel channel:newChannelEvent.selectedDatas){
                newSelectChannels.add(channel.getChannelId());
            }

            // With no newly added channel, the pager returns to the same channel by id if it was
            // kept. If it was removed, the pager stays at the same index, and that index is
            // clamped to the last tab when choosing the channel id. With five tabs, index 4 shown
            // and two channels removed, the id comes from index 2, and ViewPager itself clamps
            // setCurrentItem(4) to its last page.
            if(TextUtils.isEmpty(newChannelEvent.firstAddChannelId)){
                if(!newSelectChannels.contains(mSelectedChannelId)){
                   if(mSelectedIndex>=mSelectData.size()){
                       mSelectedChannelId = mSelectData.get(mSelectData.size()-1).getId();
                   }else {
                       mSelectedChannelId = mSelectData.get(mSelectedIndex).getId();
                   }
                    viewPager.setCurrentItem(mSelectedIndex,false);
                }else {
                    setViewpagerPosition(mSelectedChannelId);
                }
            }else {
                // A channel added first in the dialog takes priority and becomes the shown tab.
                setViewpagerPosition(newChannelEvent.firstAddChannelId);
            }
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        // Pages and dialogs go into the child manager, so they live within this fragment's
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public Context getViewActivity() {
        return getActivity();
    }

    @OnClick({R.id.iv_top_search, R.id.iv_weather_logo, R.id.tv_weather_logo, R.id.iv_tel, R.id.iv_mine,R.id.tab_add_tvId,R.id.iv_report})
    public void onClick(View view) {
        // Both weather views open the same weather screen; each other id has its own branch.
        if (view.getId() == R.id.iv_top_search) {
            ARouter.getInstance()
                    .build("/search/search_activity")
                    .navigation();
        } else if (view.getId() == R.id.iv_tel) {
            // The cast needs the tel route to yield a DialogFragment; it is shown in the child
            // manager under the tag TEL.
            DialogFragment telDialog = (DialogFragment) ARouter.getInstance()
                    .build("/common_page/tel_dialog_fragment")
                    .navigation();
            telDialog.show(getChildFragmentManager(), "TEL");
        } else if (view.getId() == R.id.iv_report) {
            ARouter.getInstance()
                    .build("/news/news_activity_and_factlist_activity")
                    .navigation();
        }else if (view.getId() == R.id.iv_weather_logo || view.getId() == R.id.tv_weather_logo) {
            ARouter.getInstance()
                    .build("/weather/weather_activity")
                    .navigation();
        } else if (view.getId() == R.id.tab_add_tvId) {
            showTabDialog();
        } else if (view.getId() == R.id.iv_mine) {
            ARouter.getInstance()
                    .build("/mine/mine_activity")
                    .navigation();
        }
    }
    /**
     * 显示弹窗
     */
    private void showTabDialog() {
        // Needs a presenter and at least one selected channel; otherwise the tap is ignored.
        if(mPresenter==null || mSelectData==null || mSelectData.size()==0) return;
        ArrayList<Channel> dataSelected = new ArrayList<>();
        ArrayList<Channel> dataUnSelected = new ArrayList<>();
        // Kept channels become Channel items flagged selected and the rest are flagged unselected,
        // each with id, name and sort value for the dialog.
        for (MenuEntity.SubBean subBean : mSelectData) {
            Channel channel = new Channel();
            channel.setChannelId(subBean.getId());
            channel.setChannelName(subBean.getName());
            channel.setChannelSortId(subBean.getSort());
            channel.setChannelSelect(true);
            dataSelected.add(channel);
        }
        for (MenuEntity.OtherBean bean : mUnSelectData) {
            Channel channel = new Channel();
            channel.setChannelId(bean.getId());
            channel.setChannelName(bean.getName());
            channel.setChannelSortId(bean.getSort());
            channel.setChannelSelect(false);
            dataUnSelected.add(channel);
        }

        // Both lists go to the dialog as parcelable extras; its result returns through the two
        // @Subscriber methods below.
        DialogFragment channelDialogFragment = (DialogFragment) ARouter.getInstance()
                .build("/common_page/common_page_channel_dialog_fragment")
                .withParcelableArrayList("dataSelected",dataSelected)
                .withParcelableArrayList("dataUnSelected",dataUnSelected)
                .navigation();
        channelDialogFragment.show(getChildFragmentManager(), "TAB_DIALOG");
    }

    //设置Viewpager Item
    @Subscriber(tag ="commonpage/haved_verpager_page_pass_channel_id")
    private void selectChannelEvent(String id) {
        setViewpagerPosition(id);
    }


    //更新所有页面Tab信息和Fragment信息
    //从公共组件传来的的结果页面
    @Subscriber(tag = "commonpage/haved_verpager_page_pass_all_data")
    private void updateChannel(NewChannelEvent event) {
        // The event is stored for refreshTabLayout even when it has no selected list, but a sort
        // request is only sent when it has one.
        if(event == null){
            return;
        }
            newChannelEvent = event;
            if(event.selectedDatas!=null){
                requestSort(event);
            }
    }

    /**
     * Viewpager 移动到对应的Item
     *
     * @param id
     */
    private void setViewpagerPosition(String id) {
        // An id not in mSelectData leaves both fields unchanged, so the pager goes back to the
        // previously selected index.
        if(mSelectData==null || StringUtils.isEmpty(id)) return;
        for (int i = 0; i < mSelectData.size(); i++) {
            if (TextUtils.equals(mSelectData.get(i).getId(),id)) {
                mSelectedChannelId = mSelectData.get(i).getId();
                mSelectedIndex = i;
                break;
            }
        }
        // Posted with a 100 ms delay; the null check covers a view that has been unbound by then.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(viewPager!=null){
                    viewPager.setCurrentItem(mSelectedIndex,false);
                }
            }
        },100);
    }

    /**
     * 重新排序
     */
    private void requestSort(NewChannelEvent data) {
        // Sort values are handed out again by position: the kept channels' old values are sorted
        // ascending and assigned in the dialog's new order. Channels C, A, B with values 3, 1, 2
        // get C=1, A=2, B=3. A sort id that is not a number makes Integer.valueOf throw
        // NumberFormatException.
        List<Integer> sortList = new ArrayList<>();
        for (Channel channel : data.selectedDatas) {
            sortList.add(Integer.valueOf(channel.getChannelSortId()));
        }
        Collections.sort(sortList);

        List<SortBean> selectedDataSort = new ArrayList<>();
        for (int i = 0; i < data.selectedDatas.size(); i++) {
            SortBean sortBean = new SortBean();
            sortBean.setId(data.selectedDatas.get(i).getChannelId());
            sortBean.setSort(sortList.get(i));
            selectedDataSort.add(sortBean);
        }

        // Builds a bracketed, comma-separated list of removed ids without quotes: removed ids 7
        // and 9 give [7,9], and no removals give [].
        String del = "[";
        for (int i = 0; i < data.delChannels.size(); i++) {
                del += data.delChannels.get(i).getChannelId() + (i == data.delChannels.size() - 1 ? "" : ",");
        }
        del += "]";

        // Gson writes the SortBean list as a JSON array.
        String sortJson = new Gson().toJson(selectedDataSort);
        //请求更新结果
        mPresenter.sort(sortJson, del);
    }






    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the video players when the fragment itself is destroyed, not just its view.
        JZVideoPlayer.releaseAllVideos();
    }

    //返回按钮
    @Override
    public boolean onBackPressed() {
        // A player in fullscreen takes the back press first. Otherwise children are offered it,
        // and the host handles it only when none of them used it.
        if (JZVideoPlayer.backPress()) {
            return true;
        }
        return BackHandlerHelper.handleBackPress(this);
    }
}
