package com.fenmevik.component.commonres.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenmevik.component.commonres.R;

/**
 * A FrameLayout whose own children are its content, with three more states over them: loading
 * (an image, set with setLoadingImage, and "加载中..."), empty ("暂无数据") and error ("加载失败"
 * and a "重试" button that calls the retry listener). Each show call shows one state and hides
 * the others; the content is shown until the first call.
 */
public class LoadingLayout extends FrameLayout {
    private View mLoadingView;
    private ImageView mLoadingImage;
    private View mEmptyView;
    private View mErrorView;
    private OnClickListener mOnRetryClickListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStateViews();
    }

    private void ensureStateViews() {
        if (mLoadingView != null) return;
        LayoutInflater.from(getContext()).inflate(R.layout.commonres_loading_layout, this, true);
        mLoadingView = findViewById(R.id.commonres_loading_view);
        mLoadingImage = findViewById(R.id.commonres_loading_image);
        mEmptyView = findViewById(R.id.commonres_empty_view);
        mErrorView = findViewById(R.id.commonres_error_view);
        findViewById(R.id.commonres_retry).setOnClickListener(v -> {
            if (mOnRetryClickListener != null) mOnRetryClickListener.onClick(v);
        });
    }

    public void setLoadingImage(int resId) {
        ensureStateViews();
        mLoadingImage.setImageResource(resId);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.mOnRetryClickListener = listener;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    /**
     * Shows state, or the content when state is null.
     */
    private void show(View state) {
        ensureStateViews();
        if (state == null) state = this;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mEmptyView || child == mErrorView;
            child.setVisibility(child == state || (!isState && state == this) ? VISIBLE : GONE);
        }
    }
}
