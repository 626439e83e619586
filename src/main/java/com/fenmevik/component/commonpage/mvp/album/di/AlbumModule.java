/*
 * Binds CollectModel as the CollectContract.Model that CollectPresenter's constructor asks for.
 */
package com.fenmevik.component.commonpage.mvp.album.di;

import com.fenmevik.component.commonpage.mvp.collection.CollectContract;
import com.fenmevik.component.commonpage.mvp.collection.CollectModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AlbumModule {
    @Binds
    abstract CollectContract.Model bindCollectModel(CollectModel model);
}
