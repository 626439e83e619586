/*
 * Specialises ItemsPagePresenter for magazine and short-video blocks. load supplies the model
 * request for page p with the fixed page size. showPage hands the current id, type and page to the
 * injected adapter and then redraws it.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.ItemsPagePresenter;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.jess.arms.di.scope.FragmentScope;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * 栏目中某类区块（BLOCK118 杂志、BLOCK97 短视频）的条目，按 id 和 type 分页
 */
@FragmentScope
public class SpecialPagePresenter extends ItemsPagePresenter<SpecialPageModel> {
    @Inject
    SpecialNewsAdapter mAdapter;

    @Inject
    public SpecialPagePresenter(SpecialPageModel model, NewsListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    protected Observable<BaseEntity<List<ItemsBean>>> load(int p) {
        return mModel.getSpecialList(id, type, p, PER_PAGE);
    }

    @Override
    protected void showPage() {
        // The source is set before notifying because the adapter's layout and tap handling read
        // type; notifying first would draw rows with the old type.
        mAdapter.setSource(id, type, page);
        mAdapter.notifyDataSetChanged();
    }
}
