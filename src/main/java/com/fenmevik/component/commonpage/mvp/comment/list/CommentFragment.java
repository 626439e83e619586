/*
 * Shows a paged list of comments for one item id and lets the user post a new one. The id arrives
 * through ARouter injection or setData, lazyLoadData asks the presenter for the current PAGE, and
 * the presenter answers through hideLoading, loadComment or loadErrorComment. Those callbacks fill
 * the injected mData list and refresh the injected adapter. A trailing null in mData is the
 * load-more row: tapping it removes that null, increments PAGE and fetches the next page.
 * Pull-to-refresh resets PAGE to 1, and the comment dialog sends text through the presenter, with
 * afterCommitComment reporting the outcome.
 */
package com.fenmevik.component.commonpage.mvp.comment.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.comment.list.di.DaggerCommentComponent;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.OnItemClickListener;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.dialog.EditCommentDialog;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.annotation.LoginCheck;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.jess.arms.di.component.AppComponent;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/common_page/common_page_comment_fragment", name = "聊天室")
public class CommentFragment extends BaseLazyLoadFragment<CommentPresenter>
        implements CommentContract.View, HeaderScrollHelper.ScrollableContainer {


    /**
     * Set by ARouter.getInstance().inject in initData from the "id" argument, and overwritten by
     * setData; every fetch and upload uses it.
     */
    @Autowired(name = "id")
    int CommentID;

    @BindView(R2.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.comm_fra_comment_loadinglayoutId)
    LoadingLayout loadingLayout;

    /**
     * Resolved by ARouter from this path and may stay null, which afterCommitComment checks before
     * tracking.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    @Inject
    BaseRecyclerAdapter mAdapter;
    /**
     * loadComment and the item click edit this list and then notify mAdapter, so the adapter is
     * expected to render this same list.
     */
    @Inject
    List<CommentEntity> mData;

    private EditCommentDialog mEditCommentDialog;

    /**
     * Page number starting at 1. Refresh and setData reset it to 1, and only a tap on the
     * load-more row increments it; loadComment reads it to decide between replacing and appending.
     */
    int PAGE = 1;


    @Override
    public void lazyLoadData() {
        mPresenter.getComments(CommentID, PAGE);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.commonpage_fragment_comment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCommentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills CommentID and pointService from the route arguments before any listener below can
        // use them.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommentEntity commentEntity = mData.get(position);
                // Only the null load-more row reacts to taps. Removing it first lets the next
                // loadComment append the new page after the real comments, adding a fresh null
                // only if that page is non-empty.
                if (commentEntity == null) {
                    mData.remove(commentEntity);
                    mAdapter.notifyDataSetChanged();
                    // Posting on the refresh layout's view runs the next-page request on the main
                    // thread one second later.
                    smartRefreshLayout.getLayout().postDelayed(
                            () -> {
                                PAGE++;
                                mPresenter.getComments(CommentID, PAGE);
                            }
                            , 1000);
                }
            }
        });
        setOnRefreshLoadMoreListener();
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        // Because PAGE is left unchanged on error, retry asks again for the page that failed.
        loadingLayout.setOnRetryClickListener(view -> {
            loadingLayout.showLoading();
            mPresenter.getComments(CommentID, PAGE);
        });

        initCommentDialog();

    }


    private void setOnRefreshLoadMoreListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After 1.5 s the list restarts at page 1 and the no-more-data flag is cleared, so
                // paging works again after an earlier end.
                refreshLayout.getLayout().postDelayed(
                        () -> {
                            PAGE = 1;
                            mPresenter.getComments(CommentID, PAGE);
                            refreshLayout.setNoMoreData(false);
                        }
                        , 1500);
            }
        });
    }

    @Override
    public void loadComment(LinkedList<CommentEntity> commentEntities) {
        // Example: a first page with 0 items shows the empty state and leaves mData untouched. A
        // first page with 5 items clears mData, which then holds the 5 comments plus a null. A
        // later page with 0 items keeps the list, shows a toast and marks the layout as having no
        // more data.
        if (PAGE == 1 && commentEntities.size() == 0) {
            loadingLayout.showEmpty();
            return;
        }
        if (PAGE == 1)
            mData.clear();

        if (commentEntities.size() > 0) {
            mData.addAll(commentEntities);
            // a null entry serves as the "load more" item
            mData.add(null);
        } else {
            ToastUtils.showShort("没有更多数据");
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadErrorComment() {
        loadingLayout.showError();
    }

    @Override
    public void hideLoading() {
        loadingLayout.showContent();
        // Both indicators are finished whichever gesture started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
    }


    @OnClick(R2.id.tv_fragment_chat_commentId)
    public void onClick(View view) {
        // Only this view id opens the editor.
        if (view.getId() == R.id.tv_fragment_chat_commentId) {
            showEditComment();
        }
    }

    @LoginCheck
    public void showEditComment() {
        mEditCommentDialog.show();
        mEditCommentDialog.getEtContent().requestFocus();
        // Waits 100 ms after show and requestFocus before asking for the keyboard, giving the
        // dialog time to appear.
        mEditCommentDialog.getEtContent().postDelayed(() -> {
            //显示键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditCommentDialog.getEtContent(), InputMethodManager.SHOW_FORCED);
        }, 100);
    }

    private void initCommentDialog() {
        mEditCommentDialog = new EditCommentDialog(getActivity(), R.style.public_CustomDialogNew);
        mEditCommentDialog.setSendListener(
                () -> {
                    // A fatherId of 0 and a null location make the presenter send a top-level
                    // comment without a location field. The dialog is dismissed and cleared at
                    // once, before the upload's result arrives.
                    mPresenter.uploadComment(Integer.toString(CommentID), mEditCommentDialog.getContent(), 0, null);
                    mEditCommentDialog.dismiss();
                    mEditCommentDialog.clearContent();
                });
    }


    @Override
    public void afterCommitComment(BaseEntity baseEntity) {
        // Only a successful post is tracked with the point service, keyed by the id as a string.
        if (baseEntity.isSuccess()) {
            ToastUtils.showShort("评论成功");
            if (pointService != null) {
                pointService.track(PointBehavior.CommentLive, "" + CommentID);
            }
        } else {
            // Concatenating with "" turns a null message into the text "null".
            ToastUtils.showShort(baseEntity.getMsg() + "");
        }
    }

    @Override
    public void setData(@Nullable Object data) {
        // Any Integer switches to that id and reloads from page 1, and other values are ignored.
        // mData keeps its old rows until the page-1 result clears it.
        if (data instanceof Integer) {
            PAGE = 1;
            CommentID = (int) data;
            mPresenter.getComments(CommentID, PAGE);
        }
    }

    @Override
    public View getScrollableView() {
        // Gives HeaderScrollHelper the RecyclerView as this page's scrollable content.
        return recyclerView;
    }
}
