/*
 * Shows a web page inside a lazily loaded fragment, taking its address either from an injected url
 * or from a news-list request for the injected tab id. ARouter fills url and tabId in
 * onViewCreated. initData wires the retry button, a JavaScript bridge and a chrome client that
 * sends file-chooser requests back to this fragment. lazyLoadData does the first load, and
 * onResume and setUserVisibleHint go through startRequest to reload the page whenever it is shown.
 * One WebviewCameraUtil instance is shared by the chooser callbacks, onActivityResult and
 * startRequest, which skips a single reload after a camera operation.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.webview.entity.NewsListEntity;
import com.fenmevik.component.commonpage.mvp.webview.webcamera.MyWebChromeClient;
import com.fenmevik.component.commonpage.mvp.webview.webcamera.WebviewCameraUtil;
import com.fenmevik.component.commonpage.request.CommonPageService;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 网络问政页面
 */

@Route(path = "/common_page/common_page_ask_policy_fragment", name = "网络问政页面")
public class AskPolityFragment extends BaseLazyLoadFragment implements MyWebChromeClient.OpenFileChooserCallBack{
    @BindView(R2.id.web_view)
    MyX5WebView webView;
    @BindView(R2.id.loadingView)
    LoadingLayout loadingView;

    /**
     * Created in initData and null until then, which is why startRequest, both chooser callbacks
     * and onActivityResult check it before use.
     */
    WebviewCameraUtil webviewCameraUtil;

    /**
     * Set in setupFragmentComponent; requestIndexData returns without doing anything while it is
     * still null.
     */
    CommonPageService service;

    /**
     * Route argument; when empty, lazyLoadData falls back to the news-list request for tabId.
     */
    @Autowired(name = "url")
    String url;


    /**
     * When set, startRequest prefers the news-list request over url.
     */
    @Autowired(name = "id")
    String tabId;


    @Override
    protected int getLayoutId() {
        return R.layout.commonpage_fragment_ask_plicy;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Retry goes through startRequest, so the tab id takes priority over url here as well.
        loadingView.setOnRetryClickListener(v -> {
            loadingView.showLoading();
            startRequest();
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(getActivity(),webView),"AndroidJsInterface");
        webviewCameraUtil = new WebviewCameraUtil(this);
        // The chrome client gets this fragment as its OpenFileChooserCallBack, so file inputs in
        // the page arrive in the two openFileChooser methods below, along with the title, progress
        // bar and image views of MyX5WebView.
        webView.setWebChromeClient(new MyWebChromeClient(this,webView.getTvTitle(),webView.getProgressBar
                (),webView.getImageView()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills url and tabId from the route arguments.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void lazyLoadData() {
        loadingView.showLoading();
        // With no url the page comes from the news list; otherwise the url is loaded as given,
        // without the token that requestAuthorizeToken appends, and the content view is shown at
        // once rather than after the page finishes.
        if (TextUtils.isEmpty(url)) {
            requestIndexData();
        } else {
            // The contains check keeps the suffix from being appended again on each load.
            if (!webView.getSettings().getUserAgentString().contains(" newblue useragent")) {
                webView.getSettings().setUserAgent(webView.getSettings().getUserAgentString() + " newblue useragent");
            }
            webView.loadUrl(url);
            loadingView.showContent();
        }
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The service is taken from the activity's app component, through its repository manager,
        // not from the component passed in.
        service = ArmsUtils.obtainAppComponentFromContext(getActivity()).repositoryManager().obtainRetrofitService
                (CommonPageService.class);
    }


    /**
     * Runs on retry, on resume while visible, and whenever the fragment becomes visible, so the
     * page reloads each time it is shown.
     */
    public void startRequest() {
        // While the camera flag is set, this call only clears it and returns, so the first reload
        // after a camera operation is skipped.
        if (null != webviewCameraUtil && webviewCameraUtil.isCameraOpera()) {
            webviewCameraUtil.setCameraOpera(false);
            return;
        }
        // The tab id wins; url is used only when no tab id was given.
        if (!TextUtils.isEmpty(tabId)) {
            requestIndexData();
        } else if (!TextUtils.isEmpty(url)) {
            requestAuthorizeToken(url);
        }
    }

    private void requestIndexData() {
        if (service == null) {
            return;
        }
        // Requests page 1 of the tab's list on the io scheduler and retries it through
        // RetryWithDelay(2, 1) before onFail runs, handling the answer on the main thread.
        service.getNewsList(tabId, 1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<NewsListEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<NewsListEntity> data) {
                        // A failed answer, or one without data, shows the error view, whose retry
                        // button leads back to startRequest.
                        if (data.isSuccess() && data.getData() != null) {
                            loadingView.showContent();
                            NewsListEntity listData = data.getData();

                            if (!webView.getSettings().getUserAgentString().contains(" newblue useragent")) {
                                webView.getSettings().setUserAgent(webView.getSettings().getUserAgentString() + " newblue useragent");
                            }


                            // Type 23 replaces the whole user agent with "newblue useragent",
                            // dropping the suffix just added, and passes authorize_token=logout;
                            // e.g. link a.html becomes
                            // a.html?stemFrom=Android&authorize_token=logout, while a.html?x=1
                            // gets &stemFrom=... instead.
                            if (listData.getType() == 23) {
                                loadingView.showContent();
                                webView.getSettings().setUserAgent("newblue useragent");
                                webView.loadUrl(listData.getLink_url() + (listData.getLink_url().contains("?") ? "&"
                                        : "?") + "stemFrom=Android&authorize_token=logout");
                            } else if (listData.getType() == 34) {
                                if (UserInfoContainer.isIsLogin()) {
                                    Log.v("---lzq", listData.getLink_url() + (listData.getLink_url().contains("?") ?
                                            "&" : "?") + "stemFrom=Android&" + "token=");
                                    webView.loadUrl(listData.getLink_url() + (listData.getLink_url().contains("?") ?
                                            "&" : "?") + "stemFrom=Android&" + "token=" + UserConfigUtil.getSessionId
                                            ());
                                } else {
                                    loadingView.showContent();
                                    webView.loadUrl(listData.getLink_url() + (listData.getLink_url().contains("?") ?
                                            "&" : "?") + "stemFrom=Android&token=logout");
                                }
                            }
                        } else {
                            loadingView.showError();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        loadingView.showError();
                    }
                });
    }


    /**
     * Uses & when the link already has a query; e.g. page?a=1 becomes
     * page?a=1&stemFrom=Android&token= followed by the session id.
     */
    private void requestAuthorizeToken(String linkUrl) {
        webView.loadUrl(linkUrl + (linkUrl.contains("?") ? "&" : "?") + "stemFrom=Android&token=" + UserConfigUtil
                .getSessionId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible fragment reloads on resume; hidden fragments wait for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            startRequest();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each switch to visible reloads through startRequest, on top of the lazy first load.
        if (isVisibleToUser) {
            startRequest();
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uriValueCallback, String acceptType) {
        // The page's callback is handed to the helper, which shows its options and later answers
        // the page from onActivityResult.
        if (webviewCameraUtil != null) {
            webviewCameraUtil.setmUploadMsg(uriValueCallback);
            webviewCameraUtil.showOptions();
        }

    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient
            .FileChooserParams fileChooserParams) {
        if (webviewCameraUtil != null) {
            webviewCameraUtil.setmUploadMsgForAndroid5(filePathCallback);
            webviewCameraUtil.showOptions();
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code.
        if (webviewCameraUtil != null) {
            webviewCameraUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
