/*
 * Fetches one page of a subject's items through SubjectService, which is obtained from the
 * repository manager on each call. id, type, page and page size are passed unchanged.
 * SubjectOnePresenter.load subscribes to the returned Observable.
 */
package com.fenmevik.component.newstwo.mvp.subject;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class SubjectModel extends BaseModel {
    @Inject
    public SubjectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseEntity<List<ItemsBean>>> getSubjectList(String id, String type, int page, int perPage) {
        return mRepositoryManager.obtainRetrofitService(SubjectService.class).getSubjectList(id, type, page, perPage);
    }
}
