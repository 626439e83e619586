/*
 * Routed weather provider. ARouter calls init when it first creates the provider, storing the
 * context used to reach the app component. getBaseWeatherData fetches weather on an IO thread,
 * tags each live entry with a local drawable chosen from its description, and then calls back on
 * the main thread. If init has not run, mContext is null.
 */
package com.fenmevik.component.weather;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonres.R;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonservice.weather.BaseWeatherBean;
import com.fenmevik.component.commonservice.weather.OnWeatherCallBack;
import com.fenmevik.component.commonservice.weather.WeatherService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * The current weather from the server, each live entry with its icon.
 */
@Route(path = "/weather/service/weather_setting")
public class WeatherServiceImpl implements WeatherService {
    private Context mContext;

    /**
     * The path is relative, so it resolves against the repository manager's base URL.
     */
    interface Api {
        @GET("weather")
        Observable<BaseEntity<BaseWeatherBean>> weather();
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void getBaseWeatherData(OnWeatherCallBack callBack) {
        ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager().obtainRetrofitService(Api.class).weather()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<BaseWeatherBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<BaseWeatherBean> entity) {
                        BaseWeatherBean bean = entity.getData();
                        // The callback is not called for an unsuccessful response, missing data or
                        // a failed request.
                        if (!entity.isSuccess() || bean == null) return;
                        if (bean.getLives() != null) {
                            for (BaseWeatherBean.LivesBean live : bean.getLives()) {
                                // Icons are attached here so views receive a drawable id ready to
                                // set.
                                live.setWeatherIcon(icon(live.getWeather()));
                            }
                        }
                        callBack.loadBaseWeatherData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Rain is checked before sunny, so "晴转雨" contains both and gets the rain icon. A null
     * description, or one without either character such as "多云", gets cloudy.
     */
    static int icon(String weather) {
        if (weather == null) return R.drawable.weather_cloudy;
        return weather.contains("雨") ? R.drawable.weather_rain
                : weather.contains("晴") ? R.drawable.weather_sunny : R.drawable.weather_cloudy;
    }
}
