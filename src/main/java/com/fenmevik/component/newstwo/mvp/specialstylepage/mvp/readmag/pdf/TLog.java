/*
 * A thin wrapper over Log.d; the one-argument form logs under the tag TLog.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf;

import android.util.Log;

public class TLog {
    private static final String TAG = "TLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
