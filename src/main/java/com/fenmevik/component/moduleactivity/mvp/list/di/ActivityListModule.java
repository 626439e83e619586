/*
 * Tells Dagger to supply ActivityListModel wherever ActivityListContract.Model is requested, as in
 * the presenter's constructor.
 */
package com.fenmevik.component.moduleactivity.mvp.list.di;

import com.fenmevik.component.moduleactivity.mvp.list.ActivityListContract;
import com.fenmevik.component.moduleactivity.mvp.list.ActivityListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ActivityListModule {
    @Binds
    abstract ActivityListContract.Model bindModel(ActivityListModel model);
}
