/*
 * Subject paging built on ItemsPagePresenter. load asks SubjectModel for page p with the fixed
 * page size, and showPage redraws both the one-per-row adapter and the two-per-row adapter.
 */
package com.fenmevik.component.newstwo.mvp.subject;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.ItemsPagePresenter;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.jess.arms.di.scope.FragmentScope;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Observable;

/**
 * 专题列表：按 id 和 type 分页，一页不足 PER_PAGE 条即没有更多
 */
@FragmentScope
public class SubjectOnePresenter extends ItemsPagePresenter<SubjectModel> {
    /**
     * SubjectModule builds both adapters on the same scoped list, so they always hold the same
     * items.
     */
    @Inject
    @Named("OneAdapter")
    SubjectOneAdapter mOneAdapter;
    @Inject
    @Named("TwoAdapter")
    SubjectTwoAdapter mTwoAdapter;

    @Inject
    public SubjectOnePresenter(SubjectModel model, NewsListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    protected Observable<BaseEntity<List<ItemsBean>>> load(int p) {
        return mModel.getSubjectList(id, type, p, PER_PAGE);
    }

    @Override
    protected void showPage() {
        // Both are notified because they share one list; whichever adapter the fragment attached
        // then shows the new page.
        mOneAdapter.notifyDataSetChanged();
        mTwoAdapter.notifyDataSetChanged();
    }
}
