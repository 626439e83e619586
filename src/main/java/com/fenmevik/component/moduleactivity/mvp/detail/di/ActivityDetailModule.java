/*
 * Binds ActivityDetailContract.Model to ActivityDetailModel, which Dagger builds through its
 * injectable constructor taking the repository manager.
 */
package com.fenmevik.component.moduleactivity.mvp.detail.di;

import com.fenmevik.component.moduleactivity.mvp.detail.ActivityDetailContract;
import com.fenmevik.component.moduleactivity.mvp.detail.ActivityDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ActivityDetailModule {
    @Binds
    abstract ActivityDetailContract.Model bindModel(ActivityDetailModel model);
}
