/*
 * Provides, once per fragment scope, an item list and a SpecialNewsAdapter built on that list.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.di;

import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.fenmevik.component.newstwo.mvp.specialstylepage.SpecialNewsAdapter;
import com.jess.arms.di.scope.FragmentScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * The adapter shows the presenter's list.
 */
@Module
public abstract class SpecialPageModule {

    @FragmentScope
    @Provides
    static List<ItemsBean> provideData() {
        // A single instance exists per scope, so the adapter and every other injection point in
        // the scope share one list.
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static SpecialNewsAdapter provideAdapter(List<ItemsBean> data) {
        // Built on the scoped list; setSource must still run before the adapter renders rows.
        return new SpecialNewsAdapter(data);
    }
}
