/*
 * Declares the mine module's HTTP calls for Retrofit. Every method returns an RxJava Observable of
 * the server's BaseEntity wrapper, and callers choose the threads by subscribing. Paths are
 * relative to the base URL of the Retrofit instance that builds the service. Form posts send their
 * arguments as url-encoded fields, list queries pass paging options through a query map, and the
 * avatar upload is a multipart body. mineList fills {kind} from its argument, so kind "comments"
 * with page 2 requests mine/comments?page=2.
 */
package com.fenmevik.component.mine.app;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.mine.mvp.inviteCode.entity.Invitee;
import com.fenmevik.component.mine.mvp.inviteCode.entity.MyInviteCode;
import com.fenmevik.component.mine.mvp.point.entity.UserPointBean;
import com.fenmevik.component.mine.mvp.point.entity.UserPointHistory;
import com.fenmevik.component.mine.mvp.point.entity.UserTodayPointBean;
import com.fenmevik.component.mine.mvp.simple.MineItem;

import java.util.LinkedList;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** Retrofit endpoints of the mine module: login, points, invitations and the user's data. */
public interface DataService {

    /**
     * Login carries no token:true header, since it is the call that produces the token.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseEntity<PersonalInfo>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * Each method marked with the header token:true sends it as a literal request header; methods
     * without the mark (login, point/intro) send no such header.
     */
    @Headers("token:true")
    @FormUrlEncoded
    @POST("point/track")
    Observable<BaseEntity> trackPoint(@Field("behavior") String behavior, @Field("id") String id);

    @Headers("token:true")
    @GET("point/my")
    Observable<BaseEntity<UserPointBean>> queryMyPoints();

    @Headers("token:true")
    @GET("point/today")
    Observable<BaseEntity<LinkedList<UserTodayPointBean>>> queryMyPointsRuleToday();

    /**
     * Each map entry becomes one query parameter, so the caller's map decides the paging keys.
     */
    @Headers("token:true")
    @GET("point/history")
    Observable<BaseEntity<LinkedList<UserPointHistory>>> queryMyPointHistory(@QueryMap Map<String, Object> map);

    /**
     * The points introduction is fetched without the token:true header, unlike the user's own
     * point calls.
     */
    @GET("point/intro")
    Observable<BaseEntity<LinkedList<UserTodayPointBean>>> queryPointIntro();

    @Headers("token:true")
    @GET("invitation/mine")
    Observable<BaseEntity<MyInviteCode>> getInvitationAndTotal();

    @Headers("token:true")
    @GET("invitation/list")
    Observable<BaseEntity<LinkedList<Invitee>>> queryMyInvitationList(@QueryMap Map<String, Object> map);

    /**
     * The map's entries become form fields; callers in this module send a single invitationCode
     * entry.
     */
    @Headers("token:true")
    @FormUrlEncoded
    @POST("invitation/check")
    Observable<BaseEntity> checkInvitation(@FieldMap Map<String, String> map);

    /**
     * Callers send one field per update, such as nickName or avatar.
     */
    @Headers("token:true")
    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseEntity> updateByUser(@FieldMap Map<String, String> map);

    /**
     * Multipart request: image is the file part and type is sent as a part named "type".
     */
    @Headers("token:true")
    @Multipart
    @POST("upload")
    Observable<BaseEntity> avatar(@Part MultipartBody.Part image, @Part("type") RequestBody type);

    @Headers("token:true")
    @FormUrlEncoded
    @POST("user/password")
    Observable<BaseEntity> password(@Field("phone") String phone, @Field("password") String password);

    @Headers("token:true")
    @POST("user/cancel")
    Observable<BaseEntity> cancelAccount();

    @Headers("token:true")
    @FormUrlEncoded
    @POST("mine/feedback")
    Observable<BaseEntity> feedback(@Field("content") String content);

    /** kind: comments, favorites or activities. */
    @Headers("token:true")
    @GET("mine/{kind}")
    Observable<BaseEntity<LinkedList<MineItem>>> mineList(@Path("kind") String kind, @Query("page") int page);
}
