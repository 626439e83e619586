package com.fenmevik.yunhe.app;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.http.Api;
import com.fenmevik.component.commonsdk.utils.Utils;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppModule;
import com.jess.arms.di.component.DaggerAppComponent;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's start: shared utilities, the AppComponent (one OkHttp client and Retrofit over the
 * base-URL setting) and ARouter with the generated route tables.
 */
public class YunheApplication extends Application implements App {
    private static final String[] ROUTE_TABLES = {
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$app", "ARouter$$Providers$$app", "ARouter$$Interceptors$$app"};
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // "token:true" asks for the logged-in user's token; one server serves every domain here
            Request.Builder request = chain.request().newBuilder().removeHeader("Domain-Name");
            if ("true".equals(chain.request().header("token"))) {
                request.header("token", UserConfigUtil.getToken());
            }
            return chain.proceed(request.build());
        }).build();
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this, Api.baseUrl(), client)).build();
        registerRoutes();
        ARouter.init(this);
    }

    /** What ARouter's Gradle plugin would inject: the generated tables, registered by name. */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
