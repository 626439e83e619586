/*
 * Retrofit endpoints for activities: a paged list with page and per_page query parameters, one
 * activity by the id in the path, and a form-encoded sign-up whose fields come from the caller's
 * map. Every call carries the token:true header, and each response is wrapped in BaseEntity.
 */
package com.fenmevik.component.moduleactivity.app;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Activities: the list and one activity (is_signup for the logged-in user), sign-up. */
public interface ActivityService {
    @Headers("token:true")
    @GET("activity/list")
    Observable<BaseEntity<List<ActivityEntity>>> list(@Query("page") int page, @Query("per_page") int perPage);

    @Headers("token:true")
    @GET("activity/{id}")
    Observable<BaseEntity<ActivityEntity>> detail(@Path("id") String id);

    @Headers("token:true")
    @FormUrlEncoded
    @POST("activity/signup")
    Observable<BaseEntity> signUp(@FieldMap Map<String, String> map);
}
