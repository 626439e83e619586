/*
 * Registers the screens of the "tv" route group into a path-keyed lookup map. The router passes
 * that map to loadInto, which adds one RouteMeta per path, and a later lookup of a "/tv/..." path
 * reads the target class and route kind from that entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenmevik.moduletv.mvp.broadcast.BroadcastActivity;
import com.fenmevik.moduletv.mvp.broadcast.BroadcastFragment;
import com.fenmevik.moduletv.mvp.liveContent.LiveContentFragment;
import com.fenmevik.moduletv.mvp.tv.TvActivity;
import com.fenmevik.moduletv.mvp.tv.TvFragment;
import com.fenmevik.moduletv.mvp.tv.TvWebFragment;
import com.fenmevik.moduletv.mvp.vod.VodFragment;
import com.fenmevik.moduletv.mvp.vodDetail.VodDetailActivity;
import com.fenmevik.moduletv.mvp.zhiBoRoom.ZhiBoRoomBroadcastFragment;
import com.fenmevik.moduletv.mvp.zhiBoRoom.ZhiBoRoomFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$tv implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Activity and fragment routes differ only in the RouteType given here, and all routes pass
    // the same final two arguments.
    atlas.put("/tv/tv_activity", RouteMeta.build(RouteType.ACTIVITY, TvActivity.class, "/tv/tv_activity", "tv", null, -1, Integer.MIN_VALUE));
    atlas.put("/tv/tv_broadcast_activity", RouteMeta.build(RouteType.ACTIVITY, BroadcastActivity.class, "/tv/tv_broadcast_activity", "tv", null, -1, Integer.MIN_VALUE));
    atlas.put("/tv/tv_broadcast_fragment", RouteMeta.build(RouteType.FRAGMENT, BroadcastFragment.class, "/tv/tv_broadcast_fragment", "tv", null, -1, Integer.MIN_VALUE));
    // Only this route gets a parameter map, giving a type code for "id" and for "title"; every
    // other route passes null.
    atlas.put("/tv/tv_detail_vod_fragment", RouteMeta.build(RouteType.ACTIVITY, VodDetailActivity.class, "/tv/tv_detail_vod_fragment", "tv", new HashMap<String, Integer>() {{put("id", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tv/tv_fragment", RouteMeta.build(RouteType.FRAGMENT, TvFragment.class, "/tv/tv_fragment", "tv", null, -1, Integer.MIN_VALUE));
    atlas.put("/tv/tv_live_content_fragment", RouteMeta.build(RouteType.FRAGMENT, LiveContentFragment.class, "/tv/tv_live_content_fragment", "tv", null, -1, Integer.MIN_VALUE));
    atlas.put("/tv/tv_live_room_broadcast_fragment", RouteMeta.build(RouteType.FRAGMENT, ZhiBoRoomBroadcastFragment.class, "/tv/tv_live_room_broadcast_fragment", "tv", null, -1, Integer.MIN_VALUE));
    atlas.put("/tv/tv_live_room_fragment", RouteMeta.build(RouteType.FRAGMENT, ZhiBoRoomFragment.class, "/tv/tv_live_room_fragment", "tv", null, -1, Integer.MIN_VALUE));
    atlas.put("/tv/tv_vod_fragment", RouteMeta.build(RouteType.FRAGMENT, VodFragment.class, "/tv/tv_vod_fragment", "tv", null, -1, Integer.MIN_VALUE));
    // Like the other fragment routes, this one declares no typed parameters.
    atlas.put("/tv/tv_web_fragment", RouteMeta.build(RouteType.FRAGMENT, TvWebFragment.class, "/tv/tv_web_fragment", "tv", null, -1, Integer.MIN_VALUE));
  }
}
