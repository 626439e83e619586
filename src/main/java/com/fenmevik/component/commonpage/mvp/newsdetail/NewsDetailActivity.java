/*
 * Shows one news article and its comments. The article id comes from the router extra or, when the
 * activity is opened by a URI, from that URI's "id" parameter. The activity asks the presenter for
 * the detail, and setView fills the web content, info lines and optional video, then asks
 * CommentPresenter for comment page 1. loadComment puts the pages into the injected mData list
 * shown by mAdapter, and a null entry tapped in the list loads the next page. An embedded
 * CommitCommentFragment posts comments and receives the id and share fields from setView; after a
 * successful post the comments reload from page 1. The share buttons work only after the detail
 * has arrived.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.comment.commit.CommitCommentFragment;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentContract;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentPresenter;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.mvp.newsdetail.di.DaggerNewsDetailComponent;
import com.fenmevik.component.commonpage.mvp.newsdetail.entity.NewDetail;
import com.fenmevik.component.commonpage.mvp.newsdetail.view.TextSizeSelectView;
import com.fenmevik.component.commonpage.mvp.webview.MyX5WebView;
import com.fenmevik.component.commonpage.mvp.webview.NewMyX5Util;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.OnItemClickListener;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.utils.ApiUtil;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.mine.MineService;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.bzcoder.easyglide.EasyGlide;

@Route(path = "/common_page/common_page_news_detail_activity")
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.View, CommentContract.View {
    @BindView(2131493407)
    MyX5WebView webView;
    @BindView(2131493363)
    TextView time;
    @BindView(2131493364)
    TextView tvNewsDetailTitle;
    @BindView(2131493005)
    TextView emptyView;
    @BindView(2131493361)
    TextView tvNewsDetailInfo;
    @BindView(2131493365)
    TextView tvNewsNewsEditor;
    @BindView(2131493160)
    RecyclerView newsCommentRecycleView;
    @BindView(2131493393)
    CommonVideoView videoPlayer;

    /**
     * Injected by the Dagger component built with commentView(this), so its results come back to
     * loadComment and loadErrorComment.
     */
    @Inject
    CommentPresenter mCommentPresenter;
    @BindView(2131493129)
    LoadingLayout loadingLayout;
    @BindView(2131493233)
    NestedScrollView scrollableLayout;
    @BindView(2131493318)
    TextSizeSelectView textSizeSelectView;
    /**
     * Each change to mData below is followed by mAdapter.notifyDataSetChanged.
     */
    @Inject
    BaseRecyclerAdapter mAdapter;
    @BindView(2131493194)
    RelativeLayout publicToolbarMenu;

    private List<String> images;
    NewMyX5Util.Builder builder;
    CommitCommentFragment commitCommentFragment;

    @Autowired(name = "/common_page/service/dispatch_page")
    DispatchCommonPageService dispatchNewsDetailService;

    @Autowired(name = "/mine/service/auto_login")
    MineService mineService;

    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    /**
     * Filled by the ARouter inject and replaced by managerIntent for URI launches. It goes through
     * Integer.parseInt for comment requests, so a non-numeric id throws NumberFormatException
     * there.
     */
    @Autowired(name = "id")
    String id;

    @Inject
    ShareUtils mShareUtils;
    @Inject
    List<CommentEntity> mData;


    private NewDetail mNewDetail;


    /**
     * One-based comment page: the load-more tap increments it, and a successful post resets it to
     * 1.
     */
    int page = 1;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewsDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .commentView(this)
                .build()
                .inject(this);
        // The router inject follows Dagger and fills the @Autowired services and the id.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.commonpage_activity_commonpage_news_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Runs before the first requestNewsDetail so that a URI id takes over from the extra; the
        // retry listener reads the same field.
        managerIntent();
        publicToolbarMenu.setVisibility(View.VISIBLE);
        loadingLayout.setLoadingImage(R.mipmap.loading_news_detail);
        loadingLayout.showLoading();
        loadingLayout.setOnRetryClickListener(view -> mPresenter.requestNewsDetail(id));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int viewType) {
                // The parameter named viewType is used as an index into mData.
                CommentEntity data = mData.get(viewType);
                // 空条目作为“加载更多”，点击后加载下一页评论
                if (data == null) {
                    // Removes the first null entry; after a one-second delay the next page is
                    // requested, and loadComment appends it because page is now above 1.
                    mData.remove(data);
                    mAdapter.notifyDataSetChanged();
                    loadingLayout.postDelayed(() -> {
                        page++;
                        mCommentPresenter.getComments(Integer.parseInt(id), page);
                    }, 1000);
                }
            }
        });
        newsCommentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        newsCommentRecycleView.setAdapter(mAdapter);
        mPresenter.requestNewsDetail(id);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is fetched through the router and gets its callback before it is added;
        // setView later calls its setData.
        commitCommentFragment = (CommitCommentFragment) ARouter.getInstance().build("/common_page/common_page_commit_comment_fragment").navigation();
        commitCommentFragment.setOnCommitComment(new CommitCommentFragment.CommitCommentCallBack() {
            @Override
            public void onSuccess() {
                // After a comment is posted, the list is emptied and the first page is fetched
                // again; paging starts over from it.
                mData.clear();
                page = 1;
                mCommentPresenter.getComments(Integer.parseInt(id), 1);
            }

            @Override
            public void onFailed() {
            }
        });
        transaction.replace(R.id.commit_comment_fragment_lay, commitCommentFragment);
        transaction.commit();
    }

    boolean isAwaken;
    /**
     * When launched with a URI, reads its query parameters. With no parameters it returns and
     * leaves id and isAwaken as they were; otherwise id becomes the "id" value, which is null when
     * that key is absent, and isAwaken is set.
     */
    private void managerIntent() {
        Uri uri = getIntent().getData();
        if(uri!=null){
            ApiUtil apiUtil = ApiUtil.parse(uri.toString());
            Map<String, String> identityParams = apiUtil.getParams();
            if(identityParams == null || identityParams.isEmpty())return;
            id =identityParams.get("id");
            isAwaken= true;
            Log.v("---wd", "---deepLink---"+uri);
        }
    }

    /**
     * Opens the images list in a full-screen viewer starting at position (zero-based), with a
     * circular progress view for loading originals.
     */
    private void showPreviewPhoto(int position) {

        ImagePreview
                .getInstance()
                // 上下文
                .setContext(this)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(position)
                // 图片url列表
                .setImageList(images)
                // 直接设置原图文件夹路径名字
                .setFolderName("BigImageView/Download")
                // 放大缩小动画时长
                .setZoomTransitionDuration(300)
                // 是否启用点击图片关闭
                .setEnableClickClose(true)
                // 是否启用上拉/下拉关闭
                .setEnableDragClose(true)
                // 是否显示关闭页面按钮
                .setShowCloseButton(false)
                // 是否显示下载按钮
                .setShowDownButton(true)
                // 是否显示顶部的指示器
                .setShowIndicator(true)
                // 加载失败图片
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 设置加载进度条视图：圆形加文字的样式
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void progress(View view, int progress) {
                        // 更新进度条
                        ProgressBar progressBar = view.findViewById(R.id.sh_progress_view);
                        // 更新文字
                        TextView textView = view.findViewById(R.id.sh_progress_text);
                        progressBar.setProgress(progress);
                        // Progress arrives as a whole percentage, so 42 shows "42%".
                        textView.setText(progress + "%");
                    }

                    @Override
                    public void finish(View view) {
                    }
                })
                // 启动查看大图
                .start();
    }

    @Override
    public void showLoading() {
        // These three map the presenter's loading, content and error states onto loadingLayout,
        // whose retry re-requests the detail.
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingLayout.showContent();
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws for a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setView(NewDetail data) {
        if (pointService != null) {
            // Records a ReadNews event with the article id when the point service was injected.
            pointService.track(PointBehavior.ReadNews, "" + data.getId());
        }
        mNewDetail = data;

        String content = data.getContent();
        // The web view is loaded only for non-empty content; otherwise it is left unchanged.
        if (!TextUtils.isEmpty(content)) {
            builder = NewMyX5Util.getInstance(webView, NewsDetailActivity.this, content);
            builder.loadData().setDefaultWebSettings();
        }


        time.setText(String.format("%s", DateFormatUtils.TimeFormat(data.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));
        // Empty when there is no referer name; otherwise the name after "来源：".
        tvNewsDetailInfo.setText(String.format("%s", TextUtils.isEmpty(data.getReferer_name()) ? "" : "来源：" + data.getReferer_name()));
        // Comments are first requested only here, once the detail has arrived.
        mCommentPresenter.getComments(Integer.parseInt(id), 1);
        // Two overloads: the first passes the id with the comment permission and favourite state,
        // the second the share URL, title, intro and thumbnail.
        commitCommentFragment.setData(id, data.canComment(), data.isFavourite());
        commitCommentFragment.setData(data.getWap_url(), data.getTitle(), data.getIntro(), data.getThumb());
        if (data.getHas_video() == 1) {
            videoPlayer.setVisibility(View.VISIBLE);
            NewDetail.VideosBean videosBean = data.getVideos().get(0);
            // A path containing "http" is used as is; otherwise it is appended to video_cdn, so
            // path "v/1.mp4" with video_cdn "X" gives "Xv/1.mp4". Only the first entry of
            // getVideos() is played.
            String url = videosBean.getPath().contains("http") ? videosBean.getPath() : data.getVideo_cdn() + videosBean.getPath();
            videoPlayer.setUp(url, 0);
            EasyGlide.loadImage(videoPlayer.thumbImageView.getContext(), data.getThumb(), videoPlayer.thumbImageView);

        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        // With referer author "B" and author name "A" this gives "作者:B   编辑:A"; with no referer
        // author it gives "   编辑:A".
        tvNewsNewsEditor.setText(String.format("%s   编辑:%s", TextUtils.isEmpty(data.getReferer_author()) ? "" : "作者:" + data.getReferer_author(), data.getAuthor_name()));

        hideLoading();
    }

    @Override
    public FragmentManager getNewsDetailFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void loadComment(LinkedList<CommentEntity> data) {
        // When the first page is empty, only the empty text is shown and mData is left as it was.
        if (page == 1 && data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("暂无评论");
            return;
        }
        // Page 1 replaces the list; later pages are appended, and an empty later page only shows
        // the "没有更多数据" toast.
        if (page == 1) {
            mData.clear();
        }
        if (data.size() > 0) {
            mData.addAll(data);
        } else {
            ToastUtils.showShort("没有更多数据");
        }
        emptyView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadErrorComment() {
        // A failed load shows the empty text and leaves the loaded comments in mData.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText("暂无评论");
    }


    @OnClick({R2.id.share_wechat, R2.id.share_wechat_moments, R2.id.share_qq, R2.id.share_sinaweibo,
            R2.id.public_toolbar_menu
    })
    public void onViewClicked(View view) {
        // This local id hides the news id field. Every branch reads mNewDetail, which setView
        // assigns; until the detail has loaded a tap does nothing.
        if (mNewDetail == null) return;
        int id = view.getId();
        // Each platform button passes the same article fields plus its platform name; the toolbar
        // menu calls the overload without a platform.
        if (id == R.id.share_wechat) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), Wechat.NAME);
        } else if (id == R.id.share_wechat_moments) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), WechatMoments.NAME);
        } else if (id == R.id.share_qq) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), QQ.NAME);
        } else if (id == R.id.share_sinaweibo) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), SinaWeibo.NAME);
        } else if (id == R.id.public_toolbar_menu) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // When CommonVideoView.backPress() returns true, the press is handled by the player and
        // the activity stays open.
        if (CommonVideoView.backPress()) {
            return;
        }
        // 通过外部链接唤起时，返回到主页
        if(isAwaken){
            // For URI launches the main activity is opened with NEW_TASK and CLEAR_TOP before
            // super.onBackPressed closes this one.
            ARouter.getInstance()
                    .build("/app/main_activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withTransition(R.anim.public_alpha_in, R.anim.public_alpha_out)
                    .navigation();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback after the activity pauses, through a static call on the player class.
        CommonVideoView.goOnPlayOnPause();
    }

    @Override
    public Activity getActivity() {
        // Gives the contract views this activity as their Activity.
        return this;
    }
}
