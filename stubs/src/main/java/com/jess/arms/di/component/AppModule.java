// Stand-in for MVPArms (com.jess.arms, not served): the app-wide Dagger module.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Stand-in for MVPArms' global modules (library not served): one OkHttp client and one Retrofit
 * (scalars, Gson, RxJava2) over the base URL the application gives.
 */
@Module
public class AppModule {
    private final Application application;
    private final String baseUrl;
    private final OkHttpClient client;

    public AppModule(Application application, String baseUrl, OkHttpClient client) {
        this.application = application;
        this.baseUrl = baseUrl;
        this.client = client;
    }

    @Provides
    Application application() {
        return application;
    }

    @Provides
    OkHttpClient okHttpClient() {
        return client;
    }

    @Singleton
    @Provides
    Gson gson() {
        return new Gson();
    }

    @Singleton
    @Provides
    Retrofit retrofit(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    IRepositoryManager repositoryManager(Retrofit retrofit) {
        return new RepositoryManager(retrofit);
    }

    @Singleton
    @Provides
    RxErrorHandler rxErrorHandler() {
        // Every error is only logged as a warning under the tag RxErrorHandler; in MVPArms the app
        // supplies the listener that handles errors through its global configuration.
        return new RxErrorHandler((context, t) -> android.util.Log.w("RxErrorHandler", t), application);
    }

    @Singleton
    @Provides
    AppManager appManager() {
        return new AppManager(application);
    }
}
