/*
 * Shows the current weather from the routed WeatherService. initData injects the service through
 * ARouter, sets the toolbar title and asks for base weather; the callback fills the text and icon
 * from the first live entry. setupActivityComponent is empty, so Dagger injects nothing here.
 */
package com.fenmevik.component.weather;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.R;
import com.fenmevik.component.commonres.R2;
import com.fenmevik.component.commonservice.weather.AllWeatherBean;
import com.fenmevik.component.commonservice.weather.BaseWeatherBean;
import com.fenmevik.component.commonservice.weather.OnWeatherCallBack;
import com.fenmevik.component.commonservice.weather.WeatherService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 天气：the weather service's current weather.
 */
@Route(path = "/weather/weather_activity")
public class WeatherActivity extends BaseActivity {
    @BindView(R2.id.public_toolbar_title)
    TextView tvTitle;
    @BindView(R2.id.iv_weather)
    ImageView ivWeather;
    @BindView(R2.id.tv_weather)
    TextView tvWeather;
    /**
     * ARouter resolves this by the provider path instead of the field name, and it stays null
     * until ARouter.inject runs in initData.
     */
    @Autowired(name = "/weather/service/weather_setting")
    WeatherService weatherService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.weather_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must come before the service call below, or weatherService is still null.
        ARouter.getInstance().inject(this);
        tvTitle.setText("天气");
        weatherService.getBaseWeatherData(new OnWeatherCallBack() {
            @Override
            public void loadBaseWeatherData(BaseWeatherBean bean) {
                // If the lives list is missing or empty, the views keep what the layout set.
                if (bean.getLives() == null || bean.getLives().isEmpty()) return;
                // Only the first live entry is shown.
                BaseWeatherBean.LivesBean live = bean.getLives().get(0);
                // For example, weather "晴" and temperature 25 show as "晴 25 C°".
                tvWeather.setText(live.getWeather() + " " + live.getTemperature() + " C°");
                // getWeatherIcon holds a drawable id that the routed service at this path sets
                // before calling back.
                ivWeather.setImageResource(live.getWeatherIcon());
            }

            @Override
            public void loadAllWeatherData(AllWeatherBean allWeatherBean) {
            }
        });
    }

    @OnClick(R2.id.public_toolbar_back)
    void back() {
        finish();
    }
}
