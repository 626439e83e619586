package com.fenmevik.component.commonpage.mvp.doushortvideo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

import org.simple.eventbus.EventBus;

/** The short video pager's player: a finished video asks the pager for the next one. */
public class DouVideoPlayer extends JZVideoPlayerStandard {
    public DouVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        EventBus.getDefault().post(this, "commonpagedou_short_video_next_play");
    }
}
