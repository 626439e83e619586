/*
 * Retrofit endpoints for short videos, live rooms and albums. Each returns an Observable of a
 * BaseEntity envelope for the caller to subscribe to, and only getAlbum carries the "token:true"
 * header.
 */
package com.fenmevik.component.commonpage.request;

import com.fenmevik.component.commonpage.mvp.album.AlbumEntity;
import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Short videos, live rooms and albums. */
public interface MediaService {
    /**
     * id goes into the path, and type and page go into the query. For example, id "5", type "hot"
     * and page 1 request short_videos/5?type=hot&page=1.
     */
    @GET("short_videos/{id}")
    Observable<BaseEntity<List<DouShortVideoBean>>> getShortVideoList(@Path("id") String id, @Query("type") String type, @Query("page") int page);

    @GET("live_rooms/{id}")
    Observable<BaseEntity<LiveRoomDetailEntity>> getLiveRoom(@Path("id") String id);

    @Headers("token:true")
    @GET("albums/{id}")
    Observable<BaseEntity<AlbumEntity>> getAlbum(@Path("id") String id);
}
