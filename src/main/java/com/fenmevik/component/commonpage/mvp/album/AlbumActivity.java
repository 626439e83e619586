/*
 * Shows a picture album fetched by id in a ViewPager, with the current picture's caption and
 * position, and offers comment, favourite and share actions. initData wires the page listener and
 * requests the album. On success, showAlbum stores it in album, fills the comment count and
 * favourite icon, and sets an adapter that builds one ImageView per picture; showPicture then
 * refreshes the caption on each page change. Favourite taps go through the injected
 * CollectPresenter, which calls isCollectSuccess or isDeleteCollectSuccess to flip the icon's
 * selected state.
 */
package com.fenmevik.component.commonpage.mvp.album;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.album.di.DaggerAlbumComponent;
import com.fenmevik.component.commonpage.mvp.collection.CollectContract;
import com.fenmevik.component.commonpage.mvp.collection.CollectPresenter;
import com.fenmevik.component.commonpage.request.MediaService;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.bzcoder.easyglide.EasyGlide;

/** The pictures of a news item ("id") with their captions, its comments, favourite and share. */
@Route(path = RouterHub.COMMON_PAGE_ALBUM_ACTIVITY)
public class AlbumActivity extends BaseActivity<CollectPresenter> implements CollectContract.View {
    /**
     * Route extra sent as a string to getAlbum and the comment route, but parsed with
     * Integer.parseInt for favourite calls, so those throw NumberFormatException unless it is a
     * decimal int.
     */
    @Autowired(name = "id")
    String id;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.vp_album)
    ViewPager mViewPager;
    @BindView(R2.id.gp_album)
    Group group;
    @BindView(R2.id.tv_pic_position)
    AppCompatTextView mPositionView;
    @BindView(R2.id.tv_album_content)
    TextView mAlbumContentView;
    @BindView(R2.id.tv_album_comment)
    AppCompatTextView mSendAlbumComment;
    @BindView(R2.id.iv_album_comment)
    AppCompatImageView mAlbumComment;
    @BindView(R2.id.iv_album_favority)
    AppCompatImageView mAlbumFavority;
    @BindView(R2.id.iv_album_share)
    AppCompatImageView mAlbumShare;
    @BindView(R2.id.comment_num)
    AppCompatTextView mCommentNum;
    /**
     * Null until a load passes the checks in onSuccess; showPicture dereferences it, and
     * onViewClicked ignores favourite and share taps while it is null.
     */
    AlbumEntity album;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Route extras are injected first so id is set before initData uses it.
        ARouter.getInstance().inject(this);
        // Binding this activity as CollectContract.View lets Dagger build the CollectPresenter in
        // mPresenter and gives it a target for its success callbacks.
        DaggerAlbumComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.commonpage_activity_album;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(v -> finish());
        // Registered before any adapter exists; from then on each page change refreshes the
        // position text and caption.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPicture(position);
            }
        });
        // Calls the Retrofit service directly rather than the presenter: the request runs on the
        // io scheduler and the result is handled on the main thread, where views may be touched.
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(MediaService.class)
                .getAlbum(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<AlbumEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<AlbumEntity> entity) {
                        // A refusal, missing data or a null picture list shows the server message
                        // and returns, leaving album null and the pager empty.
                        if (!entity.isSuccess() || entity.getData() == null || entity.getData().getPictures() == null) {
                            ToastUtils.showShort(entity.getMsg());
                            return;
                        }
                        showAlbum(entity.getData());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Network or conversion errors end here with a fixed toast; album stays
                        // null.
                        ToastUtils.showShort("加载失败");
                    }
                });
    }

    private void showAlbum(AlbumEntity data) {
        // Stored before the adapter is set, because showPicture reads the field rather than this
        // argument.
        album = data;
        List<AlbumEntity.Picture> pictures = data.getPictures();
        mCommentNum.setText(String.valueOf(data.getComment_count()));
        mAlbumFavority.setSelected(data.isFavourite());
        // Pages are built on demand: each is a fresh ImageView into which EasyGlide loads that
        // picture's url.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                EasyGlide.loadImage(container.getContext(), pictures.get(position).getUrl(), image);
                // The pager expects instantiateItem to add the page view to the container;
                // destroyItem removes that same view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        // Setting the adapter does not report page 0 as selected, so the first caption is shown
        // here; the isEmpty check keeps get(0) in showPicture from running on an empty list.
        if (!pictures.isEmpty()) showPicture(0);
    }

    private void showPicture(int position) {
        // Position is zero-based and the label one-based: page 0 of 5 pictures reads 1/5.
        mPositionView.setText((position + 1) + "/" + album.getPictures().size());
        mAlbumContentView.setText(album.getPictures().get(position).getContent());
    }

    @OnClick({R2.id.tv_album_comment, R2.id.iv_album_comment, R2.id.iv_album_favority, R2.id.iv_album_share})
    public void onViewClicked(View view) {
        int vid = view.getId();
        // The comment buttons need only id, so they work before the album has loaded.
        if (vid == R.id.tv_album_comment || vid == R.id.iv_album_comment) {
            ARouter.getInstance().build(RouterHub.COMMON_PAGE_COMMENT_ACTIVITY).withString("id", id).navigation(this);
        } else if (album == null) {
            return;
        } else if (vid == R.id.iv_album_favority) {
            // The icon's selected state stands for the current favourite status: a selected icon
            // sends a removal, otherwise an add. The icon changes only in the success callbacks
            // below.
            if (mAlbumFavority.isSelected()) mPresenter.deleteFavorite(Integer.parseInt(id));
            else mPresenter.favorite(Integer.parseInt(id));
        } else if (vid == R.id.iv_album_share) {
            // The first picture's url is the share image; with no pictures, null is passed.
            String pic = album.getPictures().isEmpty() ? null : album.getPictures().get(0).getUrl();
            // The album title fills two of the arguments and the fourth is null.
            new ShareUtils(this, getSupportFragmentManager()).doShare(PointBehavior.Share, id, album.getShare_url(),
                    album.getTitle(), null, pic, album.getTitle());
        }
    }

    @Override
    public void isCollectSuccess() {
        // Called by CollectPresenter only when the server accepted the add.
        mAlbumFavority.setSelected(true);
        ToastUtils.showShort("收藏成功");
    }

    @Override
    public void isDeleteCollectSuccess() {
        // Called only when the server accepted the removal; it clears the icon.
        mAlbumFavority.setSelected(false);
        ToastUtils.showShort("已取消收藏");
    }
}
