package com.fenmevik.component.mine.app;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Retrofit endpoints of the mine module: login, points, invitations and the user's data. */
public interface DataService {

    @FormUrlEncoded
    @POST("login")
    Observable<BaseEntity<PersonalInfo>> login(@Field("phone") String phone, @Field("password") String password);

    @Headers("token:true")
    @FormUrlEncoded
    @POST("point/track")
    Observable<BaseEntity> trackPoint(@Field("behavior") String behavior, @Field("id") String id);
}
