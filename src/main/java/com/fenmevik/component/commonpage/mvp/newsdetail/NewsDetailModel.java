/*
 * Requests a news item's detail by id through the common page Retrofit service from the repository
 * manager. It holds no state; the presenter chooses threads, lifecycle binding and error handling
 * when it subscribes.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail;

import com.fenmevik.component.commonpage.mvp.newsdetail.entity.NewDetail;
import com.fenmevik.component.commonpage.request.CommonPageService;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;

public class NewsDetailModel extends BaseModel implements NewsDetailContract.Model {
    @Inject
    public NewsDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<NewDetail>> requestNewsDetail(String id) {
        return mRepositoryManager.obtainRetrofitService(CommonPageService.class).getNewsDetail(id);
    }
}
