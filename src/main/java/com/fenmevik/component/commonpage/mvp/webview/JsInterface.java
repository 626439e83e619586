package com.fenmevik.component.commonpage.mvp.webview;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/** The "AndroidJsInterface" object the app's web pages are given. */
public class JsInterface {
    public JsInterface(Context context, WebView webView) {
    }

    public JsInterface(Context context, WebView webView, String source) {
    }
}
