package com.fenmevik.component.commonsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts over the Application, safe from any thread (shown on the main thread). */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Runnable show = () -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else MAIN.post(show);
    }
}
