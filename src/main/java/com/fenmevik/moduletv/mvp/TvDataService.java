/*
 * Retrofit calls for the TV module, each returning an Observable of a BaseEntity. getLivesTab
 * sends its map entries as query parameters, as BroadcastFragment does with type and user_id. The
 * detail calls put the id in the path: a String for lives and an int for vods.
 */
package com.fenmevik.moduletv.mvp;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.moduletv.mvp.liveContent.TvProgram;
import com.fenmevik.moduletv.mvp.vod.entity.VodEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** Retrofit endpoints of the TV module: lives (tv / radio channels) with their guide, and on demand. */
public interface TvDataService {

    @GET("lives")
    Observable<BaseEntity<List<TvProgram>>> getLivesTab(@QueryMap Map<String, String> params);

    @GET("lives/{id}")
    Observable<BaseEntity<TvProgram>> getLiveProgram(@Path("id") String id);

    @GET("vods")
    Observable<BaseEntity<List<VodEntity>>> getVodList();

    @GET("vods/{id}")
    Observable<BaseEntity<VodEntity>> getVodDetail(@Path("id") int id);
}
