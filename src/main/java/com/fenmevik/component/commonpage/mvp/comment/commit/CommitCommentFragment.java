/*
 * Bottom bar for one content item: opens a comment dialog, links to the comment list, toggles a
 * favorite, shares, and closes the host activity. Dagger injects the collect and comment
 * presenters, share helper and dialog; ARouter fills in services and the id and can_comment
 * arguments during initData. Taps go through onViewClicked to the presenters, and results come
 * back through the view callbacks: favorite results flip doCollect's selected state, and a comment
 * upload result is passed to the host's CommitCommentCallBack. The host must set that callback
 * before a comment is sent and call the three-argument setData only after views are bound, since
 * it touches doCollect.
 */
package com.fenmevik.component.commonpage.mvp.comment.commit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.collection.CollectContract;
import com.fenmevik.component.commonpage.mvp.collection.CollectPresenter;
import com.fenmevik.component.commonpage.mvp.comment.commit.di.DaggerCommitCommentComponent;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentContract;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentPresenter;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.dialog.EditCommentDialog;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.LinkedList;

import javax.inject.Inject;

@Route(path = "/common_page/common_page_commit_comment_fragment",
        name = "底部评论栏")
public class CommitCommentFragment extends BaseFragment<CommitCommentPresenter>
        implements CommitCommentContract.View,
        CommentContract.View,
        CollectContract.View {
    
    /**
     * Host callback for a comment upload: onSuccess when the server response reports success,
     * onFailed otherwise.
     */
    public interface CommitCommentCallBack{
        void onSuccess();
        void onFailed();
    }
    
    @BindView(R2.id.show_comment)
    TextView showComment;
    
    @BindView(R2.id.do_collect)
    ImageView doCollect;
    
    @BindView(R2.id.backimgId)
    ImageView backImageView;
    
    
    /**
     * When true, tapping show_comment does nothing even if commenting is allowed.
     */
    boolean zeroComments = false;
    
    /**
     * Set through setOnCommitComment before any comment is sent, because afterCommitComment calls
     * it directly.
     */
    CommitCommentCallBack onCommitComment;
    
    @Inject
    CollectPresenter mCollectPresenter;
    
    @Inject
    CommentPresenter mCommentPresenter;
    
    public void setZeroComments(boolean zeroComments) {
        this.zeroComments = zeroComments;
    }

    /**
     * Share fields stay null until the four-argument setData runs; do_share passes them as they
     * are.
     */
    String mShareTitle;

    String mShareUrl;

    String mShareContent;

    String mImageUrl;

    /**
     * Argument order is url, title, content, imageUrl, which differs from the order
     * shareUtils.doShare receives them.
     */
    public void setData(String url, String title, String content, String imageUrl) {
        this.mShareUrl = url;
        this.mShareTitle = title;
        this.mShareContent = content;
        this.mImageUrl = imageUrl;
    }

    @Inject
    ShareUtils shareUtils;
    
    @Autowired(name = "/common_page/service/dispatch_page")
    DispatchCommonPageService dispatchNewsDetailService;
    
    @Inject
    EditCommentDialog mEditCommentDialog;
    
    /**
     * May be null; every tracking call checks it first.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;
    
    /**
     * Item id, also parsed as an int for favorite calls, so it must be decimal integer text such
     * as "42" for do_collect to work.
     */
    @Autowired(name = "id")
    String CommentID;
    @Autowired(name = "can_comment")
    boolean canComment;
    

    
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Registering this fragment as collectView and commentView lets the injected presenters
        // call back into it.
        DaggerCommitCommentComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .collectView(this)
                .commentView(this)
                .view(this)
                .build()
                .inject(this);
    }
    
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.commonpage_fragment_commit_comment, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Overrides the routed id and can_comment values; isFavorite sets the favorite icon's starting
     * state.
     */
    public void setData(@Nullable String id, boolean canComment,boolean isFavorite) {
        this.CommentID = id;
        this.canComment = canComment;
        doCollect.setSelected(isFavorite);
    }
    
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills the @Autowired services and the id and can_comment arguments before the send
        // listener can read CommentID.
        ARouter.getInstance().inject(this);

        // Uploads the dialog text for the current item, then dismisses and clears it so the next
        // open starts empty; the result arrives in afterCommitComment.
        mEditCommentDialog.setSendListener(() -> {
            mCommentPresenter.uploadComment(CommentID, mEditCommentDialog.getContent(), 0, null);
            mEditCommentDialog.dismiss();
            mEditCommentDialog.clearContent();
        });
    }
    
    @Override
    public void showLoading() {
        
    }
    
    @Override
    public void hideLoading() {
        
    }
    
    @Override
    public void showMessage(@NonNull String message) {
        // Fails immediately on a null message instead of passing it to the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
    
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }
    
    @Override
    public void killMyself() {
    
    }
    
    @OnClick({R2.id.go_edit_comment, R2.id.show_comment, R2.id.do_collect, R2.id.do_share,R2.id.backimgId})
    public void onViewClicked(View view) {
        // The annotation lists R2 ids, while the branches compare against R ids, the runtime
        // values of the same views.
        int id = view.getId();
        if (id == R.id.go_edit_comment) {
            showEditComment();

        } else if (id == R.id.show_comment) {
            // Both flags must allow it: canComment true with zeroComments true leaves the tap with
            // no effect.
            if (canComment&&!zeroComments) {
                dispatchNewsDetailService.startCommentListActivity(CommentID);
            }

        } else if (id == R.id.do_collect) {
            // Selected state decides direction: selected with CommentID "42" calls
            // deleteFavorite(42). The icon changes only in the success callbacks, not here.
            if (doCollect.isSelected()) {
                mCollectPresenter.deleteFavorite(Integer.parseInt(CommentID));
            } else {
                mCollectPresenter.favorite(Integer.parseInt(CommentID));
            }

        } else if (id == R.id.do_share) {
            shareUtils.doShare(
                    PointBehavior.Share,
                    CommentID,
                    mShareUrl, mShareContent, null,
                    mImageUrl, mShareTitle);

        } else if (id == R.id.backimgId) {
            // Closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }
    
    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setIcoBackVisible(int visible){
        backImageView.setVisibility(visible);
    }

    @Override
    public void isCollectSuccess() {
        // Marks the item as favorited, then records a collection point for it when the point
        // service exists.
        doCollect.setSelected(true);
        if (pointService!=null){
            pointService.track(PointBehavior.CollectionNews,CommentID);
        }
    }
    
    @Override
    public void isDeleteCollectSuccess() {
        // Removing a favorite records no point.
        doCollect.setSelected(false);
    }
    
    /**
     * Comment list results are ignored here; only afterCommitComment from CommentContract.View is
     * acted on.
     */
    @Override
    public void loadComment(LinkedList<CommentEntity> comments) {
    
    }
    
    @Override
    public void loadErrorComment() {
    
    }
    
    @Override
    public void afterCommitComment(BaseEntity baseBean) {
        // Only a successful upload records a comment point; a failure just notifies the host.
        if (baseBean.isSuccess()) {
            onCommitComment.onSuccess();
            if (pointService!=null){
                pointService.track(PointBehavior.Comment,CommentID);
            }
        }else {
            onCommitComment.onFailed();
        }
    }
    
    private void showEditComment() {
        // When commenting is disallowed, a short toast is shown instead of the dialog.
        if (canComment) {
            EditCommentDialog.showEditCommentDialog(mEditCommentDialog, getActivity());
        } else {
            ToastUtils.showShort("该新闻暂不支持评论");
        }
    }
    
    @Override
    public FragmentManager getCommitCommentFragmentManager() {
        // Child manager, so anything shown through it belongs to this fragment's lifecycle.
        return getChildFragmentManager();
    }

    public void setOnCommitComment(CommitCommentCallBack onCommitComment){
        this.onCommitComment = onCommitComment;
    }


}
