/*
 * Activity-scoped model that sends the sign-up form through ActivityService. The service is
 * obtained from the repository manager on each call.
 */
package com.fenmevik.component.moduleactivity.mvp.signup;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.app.ActivityService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class SignUpActivityModel extends BaseModel implements SignUpActivityContract.Model {
    @Inject
    public SignUpActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> signUp(Map<String, String> map) {
        // The map is passed on unchanged, so its keys must be the parameter names that
        // ActivityService.signUp sends.
        return mRepositoryManager.obtainRetrofitService(ActivityService.class).signUp(map);
    }
}
