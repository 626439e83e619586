/*
 * Tells Dagger to satisfy each FactDetailContract.Model request with an injected FactDetailModel.
 */
package com.fenmevik.component.fact.mvp.FactDetail.di;

import com.fenmevik.component.fact.mvp.FactDetail.FactDetailContract;
import com.fenmevik.component.fact.mvp.FactDetail.FactDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FactDetailModule {
    @Binds
    abstract FactDetailContract.Model bindModel(FactDetailModel model);
}
