package com.fenmevik.component.commonpage.mvp.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/** The app's web view: X5 (the system WebView when X5 is absent) with JavaScript and DOM storage on. */
public class MyX5WebView extends WebView {

    public MyX5WebView(Context context) {
        this(context, null);
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
