package com.fenmevik.moduletv.mvp.zhiBoRoom;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The radio channel's guide; what it plays goes to the broadcast page. */
@Route(name = "广播直播间", path = "/tv/tv_live_room_broadcast_fragment")
public class ZhiBoRoomBroadcastFragment extends ZhiBoRoomFragment {
    public static final String PLAY_TAG = "tv/fragment_broadcast_playParam";

    @Override
    protected String playTag() {
        return PLAY_TAG;
    }
}
