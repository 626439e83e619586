/*
 * Posts a fact's multipart parts through the FactService obtained from the repository manager,
 * passing them on as the presenter built them.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.app.FactService;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

@FragmentScope
public class FactSubmitModel extends BaseModel implements FactSubmitContract.Model {
    @Inject
    public FactSubmitModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> submit(List<MultipartBody.Part> parts) {
        return mRepositoryManager.obtainRetrofitService(FactService.class).submit(parts);
    }
}
