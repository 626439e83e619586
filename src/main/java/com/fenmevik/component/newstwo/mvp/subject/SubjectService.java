/*
 * Declares the Retrofit GET subject/{id} call. id fills the path, and type, page and per_page go
 * in the query string. The reply is a list of items wrapped in BaseEntity.
 */
package com.fenmevik.component.newstwo.mvp.subject;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SubjectService {
    @GET("subject/{id}")
    Observable<BaseEntity<List<ItemsBean>>> getSubjectList(@Path("id") String id, @Query("type") String type,
                                                           @Query("page") int page, @Query("per_page") int perPage);
}
