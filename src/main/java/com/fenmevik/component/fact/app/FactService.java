/*
 * Retrofit description of the fact endpoints. Each call returns an RxJava Observable of the
 * server's BaseEntity wrapper, and the lists are paged by page and per_page.
 */
package com.fenmevik.component.fact.app;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Facts (爆料): the public list, the user's own, submit with media, one fact. */
public interface FactService {
    @GET("tip/list")
    Observable<BaseEntity<List<Tip>>> tipList(@Query("page") int page, @Query("per_page") int perPage);

    @Headers("token:true")
    @GET("tip/my")
    Observable<BaseEntity<List<Tip>>> userTips(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * A multipart upload: the caller builds the text fields and the media files as one list of
     * parts.
     */
    @Headers("token:true")
    @Multipart
    @POST("tip/submit")
    Observable<BaseEntity> submit(@Part List<MultipartBody.Part> parts);

    /**
     * id fills the {id} segment of the path, so 7 requests tip/7.
     */
    @GET("tip/{id}")
    Observable<BaseEntity<Tip>> detail(@Path("id") int id);
}
