/*
 * Shows a news or content page in a web view, taking its address from route arguments, from a
 * deep-link Uri, or, when neither gives a url, from a by-id request to the news endpoint. initData
 * applies the deep-link parameters and records a visit first. It then either loads the page at
 * once or starts a thread that builds a signed request, reads the JSON answer into acceptData and
 * posts message 1 to the main-thread handler. The handler takes redirect_url and title from that
 * answer and calls loadPage. loadPage sets up cookies, the JavaScript bridge and the user agent,
 * loads the url, creates ShareUtils and records a read point.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseRequest;
import com.fenmevik.component.commonsdk.http.Interceptor.HttpRequestUtil;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.ApiUtil;
import com.fenmevik.component.commonsdk.utils.AppUtil;
import com.fenmevik.component.commonsdk.utils.StringUtils;
import com.fenmevik.component.commonservice.commonpage.VisitService;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@Route(path = "/common_page/common_page_webview_activity")
public class CommonWebViewActivity extends BaseActivity {
    @BindView(R2.id.web_view)
    MyX5WebView webView;
    @BindView(R2.id.public_toolbar_title)
    TextView publicToolbarTitle;
    @BindView(R2.id.public_toolbar_menu)
    RelativeLayout publicToolbarMenu;

    @Autowired(name = "url", required = true)
    String url;

    @Autowired(name = "title", required = true)
    String title;

    /**
     * BLOCK33 and BLOCK70 are tracked as paper reads in loadPage; any other value, null included,
     * counts as a news read.
     */
    @Autowired(name = "type")
    String type;

    /**
     * Appended straight onto the current user agent, with no separator, unless it is already part
     * of it.
     */
    @Autowired(name = "userAgent")
    String userAgent;

    /**
     * 来源
     */
    @Autowired(name = "source")
    String source;

    /**
     * Used for the visit record, the fetch path, the read point and sharing; a deep link with
     * parameters replaces it.
     */
    @Autowired(name = "id")
    String id;

    @Autowired(name = "content", required = true)
    String content;


    /**
     * Found by path through ARouter; loadPage checks pointService for null before tracking.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    @Autowired(name = "/common_page/service/visit")
    VisitService visitService;

    /**
     * Written on the fetch thread and read by the handler after message 1.
     */
    String acceptData = "";
    /**
     * Set when the activity was opened from a Uri that carries parameters; onBackPressed then also
     * opens the main activity.
     */
    boolean isAwaken;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        full(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return R.layout.commonpage_activity_webview;
    }

    /**
     * 对URL进行切割，获取问号后的参数部分
     *
     * @param url url
     * @return 参数部分，没有时为null
     */
    private String TruncateUrlPage(String url) {
        String pageUrl;
        String strUrl = url.trim();
        // Splits on every ?, so only the text between the first and second ? is returned; e.g.
        // a?x=1 gives x=1, while a? or a string of one character gives null.
        String[] arrSplit = strUrl.split("[?]");
        if (strUrl.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    pageUrl = arrSplit[1];
                } else {
                    pageUrl = null;
                }
            } else {
                pageUrl = null;
            }
        } else {
            pageUrl = null;
        }
        return pageUrl;
    }

    /**
     * 解析URL请求参数
     *
     * @param url url
     * @return 请求参数列表
     */
    public Map<String, String> urlRequest(String url) {
        Map<String, String> mapRequest = new HashMap<>();
        String strParams;

        strParams = TruncateUrlPage(url);
        if (strParams == null) {
            return mapRequest;
        }
        String[] arrSplit;

        // Pairs split on & and then on =, keeping the first two pieces; e.g. x=1&y&z=a=b gives
        // x→1, y→"", z→a. A later duplicate key overwrites an earlier one, and values are not
        // URL-decoded.
        arrSplit = strParams.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Collects the url's query parameters in key order, has HttpRequestUtil build the signed
     * request from them, and appends its app_id, signature, timestamp, client_id and the app
     * version as a new query. The news path built in initData has no query, so that map is empty
     * there.
     */
    String sign(String url, String key) {
        Map<String, String> extras = new TreeMap<>();
        extras.putAll(urlRequest(url));
        StringBuilder stringBuilder = new StringBuilder(url);
        BaseRequest request = HttpRequestUtil.createBaseRequest(extras);

        stringBuilder.append("?app_id=" + request.getApp_id())
                .append("&signature=" + request.getSignature())
                .append("&timestamp=" + request.getTimestamp())
                .append("&client_id=" + request.getClient_id())
                .append("&app_version="+ AppUtil.getAppVersionAndCode());
        return stringBuilder.toString();
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then decodes all the bytes as
     * UTF-8 at once, so a character split across two chunks still decodes whole.
     */
    String streamTo(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Deep-link parameters are applied first, so url, id, title and type below already hold
        // their final values.
        managerIntent();
        visitService.visit(id);

        publicToolbarTitle.setText(title);
        publicToolbarTitle.setVisibility(View.GONE);
        publicToolbarMenu.setVisibility(View.VISIBLE);

        // With no url, the address is fetched by id from news/<id> on a new thread, because
        // Android forbids network calls on the main thread.
        if (null == url || url.isEmpty()) {
            final String path = com.fenmevik.component.commonsdk.http.Api.baseUrl() + "news/" + id;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String netUrl = sign(path, id);
                        URL postUrl = new URL(netUrl);
                        Log.d("数据url:",netUrl);
                        HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(5 * 1000);
                        connection.setRequestProperty("Content-Type",
                                "application/json; charset=UTF-8");
                        connection.setRequestProperty("Accept", "application/json");
                        // Only HTTP 200 posts message 1; any other status, or an exception, leaves
                        // the page unloaded.
                        int status = connection.getResponseCode();

                        if (status == HttpURLConnection.HTTP_OK) {
                            // try-with-resources closes the stream before the handler is notified.
                            try (InputStream is = connection.getInputStream()) {
                                acceptData = streamTo(is);
                            }
                            System.out.println("接受到的数据：" + acceptData);
                            handler.sendEmptyMessage(1);
                        }
                        connection.disconnect();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            loadPage();
        }

    }

    /**
     * Runs on the main thread, from initData or from the handler, and expects url to be set by
     * then.
     */
    void loadPage(){
        // For logged-out users, cookies are removed before the page loads.
        if (!UserInfoContainer.isIsLogin()) {
            webView.removeCookie();
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(this, webView, source), "AndroidJsInterface");
        // E.g. agent X with userAgent Y becomes XY; the contains check stops a second append.
        if (!TextUtils.isEmpty(userAgent) && !webView.getSettings().getUserAgentString().contains(userAgent)) {
            webView.getSettings().setUserAgent(webView.getSettings().getUserAgentString() + userAgent);
        }
        Log.d("页面数据url:",StringUtils.isEmpty(url)?"":url);
        webView.loadUrl(url);
        shareUtils = new ShareUtils(this, getSupportFragmentManager());
        if (TextUtils.equals(type, "BLOCK33") || TextUtils.equals(type, "BLOCK70")) {
            if (null != pointService)
                pointService.track(PointBehavior.ReadPaper, id);
        } else {
            if (null != pointService)
                pointService.track(PointBehavior.ReadNews, id);
        }
    }

    /**
     * A Handler made without a looper uses the current thread's looper; this field is set while
     * the activity is being built on the main thread, so handleMessage may touch views.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.d("请求数据", acceptData);
                // Parsed as a raw BaseEntity, so data arrives as Gson's LinkedTreeMap and its
                // fields are read by key.
                BaseEntity<LinkedTreeMap> entity = new Gson().fromJson(acceptData, BaseEntity.class);
                LinkedTreeMap data = entity.getData();
                // A failed answer (e.g. no such news) has no data: the page stays unloaded.
                if (data == null) return;
                url = (String) data.get("redirect_url");
                title = (String) data.get("title");
                loadPage();
                // Cleared once a page is loaded from the answer.
                acceptData = "";
            } else {
                // This class sends only message 1, so this branch would only reload the current
                // url.
                loadPage();
            }

        }
    };


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * true sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; false clears both, and false is the
     * only value used here.
     */
    private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            //取消全屏设置
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    @OnClick({R2.id.public_toolbar_back, R2.id.public_toolbar_menu})
    public void onViewClicked(View view) {
        // shareUtils is made by loadPage, so until a page loads there is nothing to share.
        if (view.getId() == R.id.public_toolbar_menu && shareUtils != null) {
            // The share text is title:url, or only url when the title is empty; e.g. title News
            // and url u give News:u.
            shareUtils.doShare(PointBehavior.Share, this.id, url, (null == title || title.isEmpty() ? url : title + ":" + url), title, null, title);
        }
    }

    private void managerIntent() {
        // Parameters come from the intent's data Uri through ApiUtil; with no Uri or no
        // parameters, the route arguments stay as they are.
        Uri uri = getIntent().getData();
        if (uri != null) {
            ApiUtil model = ApiUtil.parse(uri.toString());
            Map<String, String> params = model.getParams();
            if (params == null || params.isEmpty()) {
                return;
            }
            // Replaced even when the link has no id, in which case id becomes null.
            id = params.get("id");
            try {
                // Without redirect_url the page is fetched by id, as with an empty url.
                if (params.get("redirect_url") != null) url = URLDecoder.decode(params.get("redirect_url"), "utf-8");
                if (params.get("title") != null) title = URLDecoder.decode(params.get("title"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            type = params.get("type");
            String token = params.get("token");
            // A token is appended only when there is a url; e.g. url p with token t gives
            // p?token=t, and p?a=1 gives p?a=1&token=t.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(url)) {
                if (url.contains("?")) {
                    url += "&token=" + token;
                } else {
                    url += "?token=" + token;
                }
            }
            isAwaken = true;
        }
    }

    @Override
    public void onBackPressed() {
        // After a deep link, the main activity is opened with NEW_TASK and CLEAR_TOP before this
        // one finishes, so back leads into the app rather than out of it.
        if (isAwaken) {
            ARouter.getInstance().build(
                    "/app/main_activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withTransition(R.anim.public_alpha_in, R.anim
                            .public_alpha_out)
                    .navigation();
        }
        super.onBackPressed();
    }

    private ShareUtils shareUtils;

    public static final String DATA = "确定退出当前页面吗？";
    private long exitTime = 0;
}
