/*
 * Shows a bottom-sheet dialog that lists the comments for one item, given by the routed id, and
 * lets the user post a new comment. onCreateDialog obtains the Retrofit service before
 * onViewCreated starts the first request. Comments arrive in pages of `size`. Page 1 replaces the
 * list and drives the loading layout, and each later page, fetched by tapping the footer, is
 * appended. Posting goes through an EditCommentDialog whose send listener builds a form map and
 * uploads it, then shows a toast for the result and records a point event on success. `page`,
 * `adapter` and `mData` are fields shared by the request callbacks.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentFragment;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.mvp.dialog.BaseFullBottomSheetFragment;
import com.fenmevik.component.commonpage.request.CommonPageService;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.dialog.EditCommentDialog;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.annotation.LoginCheck;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@Route(path = "/common_page/common_page_dou_comment_dialog_fragment", name = "抖短视频的评论页面")
public class DouCommentDialogFragment extends BaseFullBottomSheetFragment {
    /**
     * Filled by ARouter in onCreateView from the "id" argument, and sent by both the list request
     * and the upload.
     */
    @Autowired(name = "id")
    int id;

    CommentFragment commentFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // With SOFT_INPUT_ADJUST_NOTHING the sheet is not resized or panned when the keyboard
        // opens for the comment editor.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        window.setWindowAnimations(R.style.public_DialogAnimation);
        // The service is created here because onCreateDialog runs before onViewCreated, which
        // sends the first request through it.
        initData();
        return dialog;
    }

    CommonPageService service;

    private void initData() {
        service = ArmsUtils.obtainAppComponentFromContext(getActivity())
                .repositoryManager()
                .obtainRetrofitService(CommonPageService.class);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before onViewCreated calls requestCommentData; otherwise `id` is
        // still 0 when the list request is built.
        ARouter.getInstance().inject(this);
        View v = inflater.inflate(R.layout.commonpage_dialog_fragment_doucomment, container, false);
        setTopOffset(500);
        return v;
    }

    View cancelViewGroup;

    View inputView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The edit dialog is built before the input view gets its listener, so showEditComment
        // never sees a null mEditCommentDialog.
        initCommentDialog();
        inputView = view.findViewById(R.id.commonpage_dialog_fragment_inputId);
        inputView.setOnClickListener(v -> showEditComment());
        cancelViewGroup = view.findViewById(R.id.cancelId);
        cancelViewGroup.setOnClickListener(v -> DouCommentDialogFragment.this.dismiss());

        loadingLayout = view.findViewById(R.id.loading_layoutId);
        // Retry re-requests the current page; when that page is 1, the full loading view shows
        // again.
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCommentData();
            }
        });
        mRecyclerView = view.findViewById(R.id.recyclerViewId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mData = new ArrayList<>();
        adapter = new DouCommentAdapter(R.layout.commonpage_item_chat, mData);
        loadMore = LayoutInflater.from(getContext()).inflate(R.layout.view_load_more, null);
        // Tapping the footer moves `page` past 1, so the response is routed to loadMoreComment and
        // appended instead of replacing the list.
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载更多
                page++;
                requestCommentData();
            }
        });
        adapter.addFooterView(loadMore);
        mRecyclerView.setAdapter(adapter);

        requestCommentData();
    }

    /**
     * Pages are 1-based, and page 1 means a fresh load. `size` is both the requested page size and
     * the threshold for detecting the last page.
     */
    int page = 1;
    int size = 8;
    LoadingLayout loadingLayout;
    RecyclerView mRecyclerView;
    DouCommentAdapter adapter;
    List<CommentEntity> mData;
    View loadMore;

    public void requestCommentData() {
        // Only the first page covers the screen with the loading view; later pages keep the
        // current list visible while they load.
        if (page == 1) {
            loadingLayout.showLoading();
        }
        // retryWhen with RetryWithDelay(3, 2) resubscribes after an error, at most three times
        // with a delay between tries, before onFail shows the error view.
        service.getCommentList(id, page, size)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<LinkedList<CommentEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<LinkedList<CommentEntity>> commentEntity) {
                        // showContent runs even for an empty first page; loadComment then switches
                        // to the empty view.
                        loadingLayout.showContent();
                        if (page == 1) {
                            loadComment(commentEntity);
                        } else {
                            loadMoreComment(commentEntity);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        loadingLayout.showError();
                    }

                });
    }


    /**
     * A successful, non-empty first page replaces the adapter data. If it holds fewer than `size`
     * items (for example 5 < 8), there is no next page, so the footer is removed and load-more is
     * ended. A failed or empty result shows the empty view and drops the footer.
     */
    public void loadComment(BaseEntity<LinkedList<CommentEntity>> entity) {
        if (entity.isSuccess() && entity.getData() != null && entity.getData().size() != 0) {
            LinkedList<CommentEntity> data = entity.getData();
            mData.clear();
            adapter.setNewData(data);
            adapter.notifyLoadMoreToLoading();
            if (entity.getData().size() < size) {
                adapter.removeAllFooterView();
                adapter.loadMoreEnd();
            }
        } else {
            loadingLayout.showEmpty();
            adapter.removeAllFooterView();
        }
    }

    /**
     * Appends a later page. A short page (fewer than `size` items) ends paging. An empty or
     * unsuccessful page is treated as a load-more failure and removes the footer, so no further
     * page can be requested.
     */
    private void loadMoreComment(BaseEntity<LinkedList<CommentEntity>> entity) {
        if (entity.isSuccess() && entity.getData() != null && entity.getData().size() != 0) {
            adapter.loadMoreComplete();
            adapter.addData(entity.getData());
            if (entity.getData().size() < size) {
                adapter.removeAllFooterView();
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreFail();
            adapter.removeAllFooterView();
        }
    }

    private EditCommentDialog mEditCommentDialog;

    @LoginCheck
    public void showEditComment() {
        mEditCommentDialog.show();
        mEditCommentDialog.getEtContent().requestFocus();
        // The keyboard is requested 100 ms later, so the dialog window is up and the field already
        // has focus when showSoftInput runs.
        mEditCommentDialog.getEtContent().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditCommentDialog.getEtContent(), InputMethodManager.SHOW_FORCED);
        }, 100L);
    }

    private void initCommentDialog() {
        mEditCommentDialog = new EditCommentDialog(getActivity(), R.style.public_CustomDialogNew);
        // Sends a top-level comment: father_id 0 and an empty location keep both optional keys out
        // of the request. The editor is closed and cleared at once, without waiting for the upload
        // result.
        mEditCommentDialog.setSendListener(() -> {
            requestUpLoadComment(id, mEditCommentDialog.getContent(), 0, "");

            mEditCommentDialog.dismiss();
            mEditCommentDialog.clearContent();
        });

    }

    /**
     * Looked up by ARouter path during injection; it may be null, so tracking is guarded.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    /**
     * Trims the text first. A blank comment (for example "   ") shows a toast and sends nothing.
     */
    private void requestUpLoadComment(int id, String content, int father_id, String location) {

        String contentTrim = content.trim();
        if (contentTrim.isEmpty()) {
            ToastUtils.showShort("评论内容不能为空");
            return;
        }

        // Every value is sent as a string, so an id of 42 goes out as "42".
        Map map = new HashMap();
        map.put("id", id + "");
        map.put("content", contentTrim);
        map.put("client", "android");
        if (father_id != 0) {
            map.put("father_id", father_id + "");
        }
        if (!TextUtils.isEmpty(location)) {
            map.put("location", location);
        }


        // RetryWithDelay(0, 0) allows no retries, so a failed upload goes straight to onFail.
        service.uploadComment(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // A null body is ignored. On success the id is reported as a CommentLive
                        // point; otherwise the server's message is shown.
                        if (entity == null) return;
                        if (entity.isSuccess()) {
                            ToastUtils.showShort("评论成功");
                            if (pointService != null) {
                                pointService.track(PointBehavior.CommentLive, id + "");
                            }
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showShort("评论失败");
                    }
                });
    }
}
