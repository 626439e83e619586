/*
 * Retrofit endpoint declarations for news columns, adverts, government-affairs lists, navigation
 * menus and column sorting. Each method returns an RxJava Observable, which sends its request only
 * when subscribed. The "Domain-Name" header names which host group a request belongs to, and
 * "token:true" flags a request. Column endpoints wrap their payload in BaseEntity, while
 * getRequest returns the raw body as a String.
 */
package com.fenmevik.component.newstwo.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsListService {

    /**
     * Loads one page of column {id}, for example page 1 of a column for its first screen.
     */
    @Headers({"Domain-Name: YuHang"})
    @GET("columns_new/{id}")
    Observable<BaseEntity<NewsListEntity>> getNewsList(@Path("id") String id, @Query("page") int page);
    /**
     * Same endpoint with the page size given explicitly as per_page.
     */
    @Headers({"Domain-Name: YuHang"})
    @GET("columns_new/{id}")
    Observable<BaseEntity<NewsListEntity>> getNewsList(@Path("id") String id, @Query("page") int page, @Query("per_page") int per_page);
    /**
     * Column page filtered to one town; callers use it when categoryTownId is neither 0 nor -1.
     */
    @Headers({"Domain-Name: YuHang"})
    @GET("columns_new/{id}")
    Observable<BaseEntity<NewsListEntity>> getNewsListWithCategoryTownId(@Path("id") String id, @Query("category_town_id") int category_town_id, @Query("page") int page);

    /**
     * The only column-style call here that sends no Domain-Name header.
     */
    @GET("advert/top")
    Observable<BaseEntity<List<AdvertTopBean>>> advertTop();
    /**
     * The full URL is supplied at call time, and each map entry becomes one form field.
     */
    @Headers({"Domain-Name: service-i"})
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<GovAffairListBean>> getGovAffairList(@Url String url, @FieldMap Map<String,String> map);



    @Headers({"token:true","Domain-Name: YuHang"})
    @GET("menu")
    Observable<BaseEntity<List<MenuEntity>>> getNewsNavigation(@Query("type") String type);

    /**
     * Sends the column order and deletions as three form fields: data, type and del.
     */
    @Headers("token:true")
    @FormUrlEncoded
    @POST("columns_new/sort")
    Observable<BaseEntity> sort(@Field("data") String data, @Field("type") String type, @Field("del") String del);

    /**
     * Fetches any absolute URL, with the response body typed as a String.
     */
    @GET
    Observable<String> getRequest(@Url String url);
}
