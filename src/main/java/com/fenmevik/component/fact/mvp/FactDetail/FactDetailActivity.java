/*
 * Shows one fact, opened by route with its numeric id. setupActivityComponent injects the route
 * argument and the presenter, and initData sets up the toolbar and the loading layout, then starts
 * load. The presenter answers through loadDetail or loadDetailError. These switch the loading
 * layout to the content or to an error view, whose retry button calls load again.
 */
package com.fenmevik.component.fact.mvp.FactDetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactDetail.di.DaggerFactDetailComponent;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import butterknife.BindView;
import cn.jzvd.JZVideoPlayer;
import me.bzcoder.easyglide.EasyGlide;

/** One fact: title, time, content, its pictures and video. */
@Route(path = "/common_page/report_list_activity", name = "爆料详情")
public class FactDetailActivity extends BaseActivity<FactDetailPresenter> implements FactDetailContract.View {
    @BindView(R2.id.public_toolbar_title)
    TextView titleTextView;
    @BindView(R2.id.fact_detail_loading_view)
    LoadingLayout loadingLayout;
    @BindView(R2.id.fact_detail_title)
    TextView title;
    @BindView(R2.id.fact_detail_time)
    TextView time;
    @BindView(R2.id.fact_detail_content)
    TextView content;
    @BindView(R2.id.fact_detail_images)
    LinearLayout images;
    @BindView(R2.id.fact_detail_video)
    CommonVideoView video;

    /**
     * Filled from the route extra "FactDetailActivityId" by ARouter.inject. It stays 0 when the
     * extra is absent.
     */
    @Autowired(name = "FactDetailActivityId")
    int id;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Must run before load reads id; otherwise the request is made for id 0.
        ARouter.getInstance().inject(this);
        DaggerFactDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fact_activity_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTextView.setText("爆料详情");
        // The menu is made INVISIBLE rather than GONE, so it keeps its space in the toolbar.
        findViewById(R.id.public_toolbar_menu).setVisibility(View.INVISIBLE);
        findViewById(R.id.public_toolbar_back).setOnClickListener(v -> finish());
        loadingLayout.setLoadingImage(R.mipmap.loading_news_detail);
        loadingLayout.setOnRetryClickListener(v -> load());
        load();
    }

    /**
     * The first load and every retry show the loading view before asking the presenter again.
     */
    private void load() {
        loadingLayout.showLoading();
        mPresenter.detail(id);
    }

    @Override
    public void loadDetail(Tip tip) {
        loadingLayout.showContent();
        title.setText(tip.getTitle());
        time.setText(tip.getCreated_at());
        content.setText(tip.getContent());
        // Old pictures are removed first so that a second loadDetail call does not add them twice.
        images.removeAllViews();
        if (tip.getImages() != null) {
            for (String url : tip.getImages()) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                // Each picture fills the width. setAdjustViewBounds lets the wrap_content height
                // follow the picture's aspect ratio.
                images.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                EasyGlide.loadImage(this, url, image);
            }
        }
        // The player is hidden for a null or empty video URL, and it is set up with the fact's
        // title only when a URL is present.
        video.setVisibility(TextUtils.isEmpty(tip.getVideo()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(tip.getVideo())) video.setUp(tip.getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, tip.getTitle());
    }

    @Override
    public void loadDetailError() {
        loadingLayout.showError();
    }

    /**
     * Messages from the presenter are not shown.
     */
    @Override
    public void showMessage(@NonNull String message) {
    }
}
