/*
 * Web page fragment that, on lazy load, asks the TV service for the channel tab list and opens the
 * first entry's share URL in its web view. The service is obtained in setupFragmentComponent and
 * must exist before lazyLoadData runs. initData does nothing, because all the work waits for the
 * lazy load.
 */
package com.fenmevik.moduletv.mvp.tv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonpage.mvp.webview.MyX5WebView;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.fenmevik.moduletv.mvp.TvDataService;
import com.fenmevik.moduletv.mvp.liveContent.TvProgram;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@Route(name = "萧山h5频道列表", path = "/tv/tv_web_fragment")
public class TvWebFragment extends BaseLazyLoadFragment {

    @BindView(R2.id.web_view)
    MyX5WebView webView;
    TvDataService service;

    @Override
    protected int getLayoutId() {


        return R.layout.fragment_tv_web;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        service = ArmsUtils.obtainAppComponentFromContext(getActivity()).repositoryManager().obtainRetrofitService(TvDataService.class);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {



    }



    @Override
    public void lazyLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "tv");

        // A logged-out user is sent as user id "0", and a logged-in one sends their own id as
        // text.
        params.put("user_id", UserInfoContainer.isIsLogin()?""+UserInfoContainer.getUser().getId():"0");//判断是否为登录状态，没登录用0
        // Runs on the io scheduler with up to three retries, two seconds apart. The answer arrives
        // on the main thread, where the web view may be touched.
        service.getLivesTab(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<TvProgram>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<TvProgram>> entity) {

                        // Only a successful, non-empty list loads a page; otherwise the web view
                        // stays as it was.
                        if (entity.isSuccess()&&entity.getData()!=null&&!entity.getData().isEmpty()){
                            webView.loadUrl(entity.getData().get(0).getShare_url());

                        }
                    }

                    // Errors are ignored, which leaves the web view unchanged.
                    @Override
                    public void onFail(Throwable e) {

                    }

                });

    }
}
