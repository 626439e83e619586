package com.fenmevik.component.commonservice.weather;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The weather of the user's place. Route: /weather/service/weather_setting.
 */
public interface WeatherService extends IProvider {
    /**
     * Gets the current weather and hands it to callBack.loadBaseWeatherData.
     */
    void getBaseWeatherData(OnWeatherCallBack callBack);
}
