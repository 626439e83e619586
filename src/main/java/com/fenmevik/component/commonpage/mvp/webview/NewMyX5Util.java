/*
 * Wraps an article's HTML fragment in a full page and loads it into a web view. getInstance
 * returns a Builder, and each Builder call returns the builder itself so that the calls chain.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import android.app.Activity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/** Shows an article's HTML content in a web view, images fitted to the width. */
public class NewMyX5Util {

    public static Builder getInstance(WebView webView, Activity activity, String content) {
        return new Builder(webView, content);
    }

    public static class Builder {
        private final WebView mWebView;
        private final String mContent;

        Builder(WebView webView, String content) {
            mWebView = webView;
            mContent = content;
        }

        public Builder loadData() {
            // The viewport meta makes the page as wide as the device. The img rule keeps each
            // image within that width and scales its height to keep the ratio, so wide pictures
            // never scroll sideways.
            mWebView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<style>img{max-width:100%;height:auto}</style></head><body>" + mContent + "</body></html>",
                    "text/html", "utf-8", null);
            return this;
        }

        public Builder setDefaultWebSettings() {
            WebSettings settings = mWebView.getSettings();
            // JavaScript is enabled for the content's scripts. Wide viewport and overview mode
            // together fit the page to the screen width.
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            return this;
        }
    }
}
