/*
 * Chrome client for the app's X5 web views. It moves a progress bar as the page loads, copies the
 * page title into a TextView, and sends both file chooser entry points to one
 * OpenFileChooserCallBack. The title view and the bar may be null, and their updates are then
 * skipped. The callback must be non-null, because both chooser calls use it without a check.
 */
package com.fenmevik.component.commonpage.mvp.webview.webcamera;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** Shows the page's progress and title, and hands the page's file choosers to the callback. */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * The host implements both methods. The first handles the old single-Uri chooser and the
     * second handles onShowFileChooser's Uri array; WebviewCameraUtil's setters can store either
     * callback and answer it after the pick.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uriValueCallback, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }

    private final OpenFileChooserCallBack mCallBack;
    private final TextView mTitle;
    private final ProgressBar mProgressBar;

    public MyWebChromeClient(OpenFileChooserCallBack callBack, TextView title, ProgressBar progressBar, ImageView imageView) {
        mCallBack = callBack;
        mTitle = title;
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            // The bar hides at 100 and shows again below it. For example, progress 40 on a new
            // load makes it visible again.
            mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (mTitle != null) mTitle.setText(title);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the web view that this client will answer filePathCallback,
        // whatever the host returns. The host must then pass the callback a value, null on cancel.
        mCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        return true;
    }
}
