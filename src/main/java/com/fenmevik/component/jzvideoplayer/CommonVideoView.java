package com.fenmevik.component.jzvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player. For a live stream (setLive(true)) the seek bar, the times and the
 * bottom progress line are hidden, since a stream has no length to seek in.
 */
public class CommonVideoView extends JZVideoPlayerStandard {
    private boolean mLive;

    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLive(boolean live) {
        this.mLive = live;
        int visibility = live ? INVISIBLE : VISIBLE;
        progressBar.setVisibility(visibility);
        currentTimeTextView.setVisibility(visibility);
        totalTimeTextView.setVisibility(visibility);
        if (live) bottomProgressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg,
                mLive ? INVISIBLE : bottomPro, retryLayout);
    }
}
