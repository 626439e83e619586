/*
 * Fetches one page of a block's items through SpecialPageService, which is obtained from the
 * repository manager on each call. id, type, page and page size are passed unchanged.
 * SpecialPagePresenter.load subscribes to the returned Observable, and the request runs on
 * subscription.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class SpecialPageModel extends BaseModel {
    @Inject
    public SpecialPageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseEntity<List<ItemsBean>>> getSpecialList(String id, String type, int page, int perPage) {
        return mRepositoryManager.obtainRetrofitService(SpecialPageService.class).getSpecialList(id, type, page, perPage);
    }
}
