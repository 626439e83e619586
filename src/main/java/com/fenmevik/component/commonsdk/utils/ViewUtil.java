package com.fenmevik.component.commonsdk.utils;

import android.content.Context;

public class ViewUtil {

    /**
     * dp in pixels of the screen of context.
     */
    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
