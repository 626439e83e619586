/*
 * Serves as the data layer for both the news list and the navigation contracts. Each method gets
 * NewsListService from the repository manager and returns that service's Observable unchanged. No
 * caching, mapping or thread switching happens here, so the subscriber handles threading and
 * errors. Its Dagger scope gives one instance for each fragment component.
 */
package com.fenmevik.component.newstwo.mvp.request;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.NewsListService;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationContract;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class NewsFragmentModel extends BaseModel implements NewsListContract.Model, NewsNavigationContract.Model {

    /**
     * The repository manager is passed to BaseModel, which makes it available as
     * mRepositoryManager.
     */
    @Inject
    public NewsFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 获取新闻导航数据
     */
    @Override
    public Observable<BaseEntity<List<MenuEntity>>> getNewsNavigation(String type) {
        // The type string is passed to the service without checks, null included.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsNavigation(type);
    }


    /**
     * 根据栏目Id获取新闻列表
     *
     * @param columnTownId 栏目id
     */
    @Override
    public Observable<BaseEntity<NewsListEntity>> getNewsListWithCategoryId(String columnTownId, int categoryTownId, int page) {
        // The column id, category id and page are passed through in that order.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsListWithCategoryTownId(columnTownId,categoryTownId,page);
    }

    @Override
    public Observable<BaseEntity<NewsListEntity>> getNewsList(String columnTownId, int page) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsList(columnTownId, page);
    }

    @Override
    public Observable<BaseEntity<NewsListEntity>> getNewsList2(String columnTownId, int page, int size) {
        // Calls the service's getNewsList overload that also takes a page size, unlike getNewsList
        // here.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsList(columnTownId, page, size);
    }


    @Override
    public Observable<BaseEntity<GovAffairListBean>> govAffairList(String url, Map<String, String> map) {
        // The url and the map entries are both handed to the service call.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getGovAffairList(url, map);
    }

    @Override
    public Observable<BaseEntity> sort(String sortJson, String type, String del) {
        // The three strings are passed through unchanged; the result is an untyped BaseEntity, so
        // the caller gets no typed payload back.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).sort(sortJson, type, del);
    }

    @Override
    public Observable<BaseEntity<List<AdvertTopBean>>> advertTop() {
        // Takes no parameters and returns the list of top adverts exactly as the service returns
        // it.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).advertTop();
    }
}
