/*
 * Retrofit endpoints for the common pages. Each call returns an Observable of the server's
 * BaseEntity envelope, and the caller chooses the schedulers and subscribes. Four calls carry the
 * header "token:true", which nothing in this interface reads.
 */
package com.fenmevik.component.commonpage.request;

import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.mvp.newsdetail.entity.NewDetail;
import com.fenmevik.component.commonpage.mvp.webview.entity.NewsListEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;

import java.util.LinkedList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Retrofit endpoints of the common pages: comments, favourites, news detail, columns, visits. */
public interface CommonPageService {

    /**
     * id goes into the path, and page and per_page go into the query. For example, id 7, page 2
     * and per_page 20 request comments/7?page=2&per_page=20.
     */
    @GET("comments/{id}")
    Observable<BaseEntity<LinkedList<CommentEntity>>> getCommentList(@Path("id") int id, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * The body is form-encoded, with each map entry sent as one field; the caller decides which
     * keys to put in.
     */
    @Headers("token:true")
    @FormUrlEncoded
    @POST("comments")
    Observable<BaseEntity> uploadComment(@FieldMap Map<String, String> map);

    /**
     * favorite and deleteFavorite share the path favorites/{id} and are told apart only by POST
     * and DELETE. Neither call has a body.
     */
    @Headers("token:true")
    @POST("favorites/{id}")
    Observable<BaseEntity> favorite(@Path("id") int id);

    @Headers("token:true")
    @DELETE("favorites/{id}")
    Observable<BaseEntity> deleteFavorite(@Path("id") int id);

    /**
     * This id is a String, while the comment and favourite calls take an int.
     */
    @Headers("token:true")
    @GET("news_detail/{id}")
    Observable<BaseEntity<NewDetail>> getNewsDetail(@Path("id") String id);

    @GET("columns/{id}")
    Observable<BaseEntity<NewsListEntity>> getNewsList(@Path("id") String id, @Query("page") int page);

    /**
     * VisitServiceImpl subscribes to this call without reading the answer.
     */
    @POST("visit/{id}")
    Observable<BaseEntity> visit(@Path("id") String id);
}
