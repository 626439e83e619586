/*
 * Tells Dagger to satisfy each FactSubmitContract.Model request with an injected FactSubmitModel.
 */
package com.fenmevik.component.fact.mvp.FactSubmit.di;

import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitContract;
import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FactSubmitModule {
    @Binds
    abstract FactSubmitContract.Model bindModel(FactSubmitModel model);
}
