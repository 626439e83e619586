/*
 * Declares what the news list screen and its data source offer each other. The view reports an
 * empty list, an error, and the end of loading with a flag for further pages. The model returns
 * news pages as Observables, selected by column id, page, size or category id, and also returns
 * gov-affair rows from a url and query map supplied by the caller.
 */
package com.fenmevik.component.newstwo.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 新闻列表的契约类
 */
public interface NewsListContract {
    interface View extends IView {
        void showEmpty();

        void showError();

        /**
         * hasMore: whether another page can be loaded.
         */
        default void hideLoading(boolean hasMore) {
        }
    }

    interface Model extends IModel {
        Observable<BaseEntity<NewsListEntity>> getNewsList(String columnTownId, int page);

        Observable<BaseEntity<NewsListEntity>> getNewsList2(String columnTownId, int page, int size);

        Observable<BaseEntity<NewsListEntity>> getNewsListWithCategoryId(String columnTownId, int categoryTownId, int page);

        Observable<BaseEntity<GovAffairListBean>> govAffairList(String url, Map<String, String> map);
    }
}
