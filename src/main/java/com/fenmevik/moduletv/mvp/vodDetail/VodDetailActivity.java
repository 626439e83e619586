/*
 * Plays one on-demand programme. It is opened by route with an id and a title; initData injects
 * these, shows the passed title at once, then fetches the programme by id. On success it replaces
 * the title with the server's and starts the player on the returned URL. Back, pause and destroy
 * go through the player library's static controls, so full screen and playback follow the
 * activity's lifecycle.
 */
package com.fenmevik.moduletv.mvp.vodDetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.fenmevik.moduletv.mvp.TvDataService;
import com.fenmevik.moduletv.mvp.vod.entity.VodEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A programme on demand: plays it and shows its title. */
@Route(path = "/tv/tv_detail_vod_fragment")
public class VodDetailActivity extends BaseActivity {
    /**
     * Filled from the route extra "id" by ARouter.inject in initData; it holds 0 until then.
     */
    @Autowired
    int id;
    @Autowired
    String title;
    @BindView(R2.id.public_toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.public_toolbar_menu)
    View toolbarMenu;
    @BindView(R2.id.videoPlayer)
    CommonVideoView videoPlayer;
    TvDataService service;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        service = appComponent.repositoryManager().obtainRetrofitService(TvDataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.tv_activity_vod_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before title and id are read. Without it the toolbar would get a null title and
        // the request would ask for id 0.
        ARouter.getInstance().inject(this);
        toolbarMenu.setVisibility(View.GONE);
        toolbarTitle.setText(title);
        service.getVodDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<VodEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<VodEntity> entity) {
                        // A failure reported in the body shows the server's message and leaves the
                        // player unset.
                        if (!entity.isSuccess() || entity.getData() == null) {
                            ToastUtils.showShort(entity.getMsg());
                            return;
                        }
                        // The server's title takes over from the one passed in the route.
                        toolbarTitle.setText(entity.getData().getTitle());
                        videoPlayer.setUp(entity.getData().getVideo_url(), 0, entity.getData().getTitle());
                        videoPlayer.startVideo();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport errors show a fixed toast, and the title passed in stays
                        // shown.
                        ToastUtils.showShort("加载失败");
                    }
                });
    }

    @OnClick(R2.id.public_toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Lets the player consume back first, for example to leave full screen; the activity
        // finishes only when the player does not.
        if (!JZVideoPlayer.backPress()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hands playback to the player library's pause handling when the activity leaves the
        // foreground.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the library holds statically, so no video outlives the page.
        JZVideoPlayer.releaseAllVideos();
    }
}
