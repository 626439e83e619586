/*
 * Shows a row of tabs over a ViewPager whose pages come from the injected adapter, with a header
 * that shows the current weather and buttons that open other screens by route path. In
 * lazyLoadData the route fields (type and weatherService) are injected first, and then the
 * presenter is asked for the navigation menu for that type. The presenter reports back through
 * showLoading, hideLoading, showError and refreshTabLayout. Video playback is kept in step with
 * page changes, back presses and destruction through JZVideoPlayer's static player state.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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
import com.fenmevik.component.commonservice.weather.AllWeatherBean;
import com.fenmevik.component.commonservice.weather.BaseWeatherBean;
import com.fenmevik.component.commonservice.weather.OnWeatherCallBack;
import com.fenmevik.component.commonservice.weather.WeatherService;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.mvp.navigation.di.DaggerNewsNavigationFragmentComponent;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Inject;

@Route(path = "/news/video_navigation_fragment")
public class VideoNavigationFragment extends BaseLazyLoadFragment<NewsNavigationPresenter> implements NewsNavigationContract.View, FragmentBackHandler {

    /**
     * Linked to viewPager at the end of initData, so it takes its tabs from mAdapter;
     * refreshTabLayout redraws it.
     */
    @BindView(R.id.tab_layout) SlidingTabLayout        tabLayout; //TabLayout
    @BindView(R.id.view_pager) ViewPager               viewPager; //ViewPager
    @BindView(R.id.rl_search)  RelativeLayout          rlSearch;
    @BindView(R.id.base_loading_view) LoadingLayout    loadingLayout;
    /**
     * Set by ARouter injection in lazyLoadData and null before that; passed unchanged to the
     * presenter as the menu type.
     */
    @Autowired(name = "type")  String                  type;

    @BindView(R.id.iv_weather_logo) ImageView          ivWeatherLogo;
    @BindView(R.id.tv_weather_logo) TextView           tvWeatherLogo;
    @BindView(R.id.tab_add_tvId)TextView addTab;

    /**
     * Filled by the Dagger component in setupFragmentComponent; initData gives it to the
     * ViewPager.
     */
    @Inject NewsNavigationAdapter mAdapter;

    @Override public void setData(@Nullable Object data) {

    }

    /**
     * Injection must come before requestData, or type is still null when the presenter is called
     * and weatherService is null, so the weather request is skipped.
     */
    @Override public void lazyLoadData() {
        ARouter.getInstance().inject(this);
        requestData();
    }

    /**
     * Also used by the loading layout's retry button, so each retry asks again for both the menu
     * and the weather.
     */
    private void requestData() {
        mPresenter.requestNavigationData(type);
        // ARouter leaves this null when no service is found for the path; the weather header then
        // keeps its layout defaults.
        if (weatherService != null) {
            weatherService.getBaseWeatherData(new OnWeatherCallBack() {
                @Override public void loadBaseWeatherData(BaseWeatherBean baseWeatherBean) {
                    if (baseWeatherBean != null) {
                        // Only the first entry of lives is read; a temperature of "23" is shown as
                        // "23 C°".
                        tvWeatherLogo.setText(baseWeatherBean.getLives().get(0).getTemperature() + " C°");
                        ivWeatherLogo.setImageResource(baseWeatherBean.getLives().get(0).getWeatherIcon());
                    }
                }

                @Override public void loadAllWeatherData(AllWeatherBean allWeatherBean) {

                }
            });
        }
    }

    @Autowired(name = "/weather/service/weather_setting")
    WeatherService weatherService;

    @Override protected int getLayoutId() {
        return R.layout.newstwo_fragment_video_nav;
    }

    @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsNavigationFragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {

        addTab.setVisibility(View.GONE);
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        // A retry repeats the whole request, menu and weather together.
        loadingLayout.setOnRetryClickListener(view -> requestData());
        viewPager.setAdapter(mAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so swiping back does not
        // rebuild a page that was recently seen.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // 切换页面时释放处于状态 1、2 的播放器
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    if (JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING || JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING_CHANGING_URL) {
                        CommonVideoView.releaseAllVideos();
                    }
                }
                // Runs on every page selection, whether or not the check above released any
                // players.
                CommonVideoView.goOnPlayOnPause();
            }
        });
        // Comes after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override public void showLoading() {
        loadingLayout.showLoading();
    }

    @Override public void hideLoading() {
        // Hiding the loading view means switching the layout to its content.
        loadingLayout.showContent();
    }

    @Override public void showMessage(@NonNull String message) {

    }

    @Override public void showError() {
        loadingLayout.showError();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A View callback used to redraw the tab strip after the adapter's pages have changed.
     */
    @Override public void refreshTabLayout() {
            tabLayout.notifyDataSetChanged();
    }

    @Override public FragmentManager getViewFragmentManager() {
        // Pages are hosted by the child fragment manager, so they are nested inside this fragment.
        return getChildFragmentManager();
    }

    @Override public Context getViewActivity() {
        return getActivity();
    }

    @OnClick({R.id.iv_top_search, R.id.iv_weather_logo, R.id.tv_weather_logo,
        R.id.iv_tel, R.id.iv_report, R.id.tab_add_tvId})
    public void onClick(View v) {
        // One handler serves every bound view and picks its action by view id; each branch opens a
        // screen by route path.
        if (v.getId() == R.id.iv_top_search) {
            ARouter.getInstance()
                    .build("/search/search_activity")
                    .navigation();
        } else if (v.getId() == R.id.iv_tel) {
            // The cast needs the route to resolve to a DialogFragment; it is then shown with the
            // child fragment manager under the tag "TEL".
            DialogFragment fragment = (DialogFragment) ARouter.getInstance().build("/common_page/tel_dialog_fragment").navigation();
            fragment.show(getChildFragmentManager(), "TEL");
        } else if (v.getId() == R.id.iv_report) {
            ARouter.getInstance().build("/news/news_activity_and_factlist_activity").navigation();
        } else if (v.getId() == R.id.iv_weather_logo || v.getId() == R.id.tv_weather_logo) {
            ARouter.getInstance().build("/weather/weather_activity").navigation();
        }else if (v.getId() == R.id.tab_add_tvId) {

        }
    }

    /**
     * Fragment执行onDestroy时执行
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases every player once this fragment is gone, so playback does not outlive
        // the screen.
        JZVideoPlayer.releaseAllVideos();

    }

    @Override
    public boolean onBackPressed() {
        // The video player gets the back press first. If it does not use it, child fragments are
        // offered it, and true is returned when one of them used it.
        if (JZVideoPlayer.backPress()) {
            return true;
        }
        return BackHandlerHelper.handleBackPress(this);
    }
}
