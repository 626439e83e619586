// Stand-in for MVPArms (com.jess.arms, not served): the app-wide Dagger component.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

/**
 * Stand-in for MVPArms' AppComponent (library not served): the provisions the screens' components
 * take from the application. The Application builds it (DaggerAppComponent, from AppModule).
 */
@javax.inject.Singleton
@dagger.Component(modules = AppModule.class)
public interface AppComponent {
    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    AppManager appManager();

    Gson gson();

    OkHttpClient okHttpClient();
}
