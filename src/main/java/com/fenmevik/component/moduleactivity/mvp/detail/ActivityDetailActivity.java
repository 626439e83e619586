/*
 * Shows one activity, with the list's row layout at the top and its HTML content below. ARouter
 * fills the id, the presenter loads the activity through ActivityDetailModel and answers with
 * loadDetail or loadDetailError, which switch the LoadingLayout. The initial load, retry and an
 * event-bus post on the shared tag all go through reload.
 */
package com.fenmevik.component.moduleactivity.mvp.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.moduleactivity.R;
import com.fenmevik.component.moduleactivity.R2;
import com.fenmevik.component.moduleactivity.mvp.detail.di.DaggerActivityDetailComponent;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.fenmevik.component.moduleactivity.mvp.list.holder.ActivityListHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.Subscriber;

import butterknife.BindView;

/** One activity: its row (picture, title, time, sign-up button as the list shows it) and content. */
@Route(path = "/activity/activity_detail", name = "活动详情")
public class ActivityDetailActivity extends BaseActivity<ActivityDetailPresenter> implements ActivityDetailContract.View {
    @BindView(R2.id.public_toolbar_title)
    TextView titleTextView;
    @BindView(R2.id.activity_detail_loading_view)
    LoadingLayout loadingLayout;
    @BindView(R2.id.activity_detail_content)
    TextView content;

    /**
     * ARouter.inject fills this from the route's "id" extra, which ActivityListFragment.open
     * passes as the activity id in string form.
     */
    @Autowired(name = "id")
    String id;

    private ActivityListHolder holder;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ARouter.getInstance().inject(this);
        DaggerActivityDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTextView.setText("活动详情");
        findViewById(R.id.public_toolbar_menu).setVisibility(View.INVISIBLE);
        findViewById(R.id.public_toolbar_back).setOnClickListener(v -> finish());
        // Wraps the included row view in the list's holder, so the header renders exactly as a
        // list item does.
        holder = new ActivityListHolder(findViewById(R.id.activity_detail_item));
        // The row's button opens the sign-up route with this page's id, the same route and extra
        // the list's button uses.
        holder.btn.setOnClickListener(v -> ARouter.getInstance().build("/activity/activity_sign_up").withString("id", id).navigation(this));
        loadingLayout.setLoadingImage(R.mipmap.loading_news_detail);
        // The clicked view is passed as the event argument, which reload ignores.
        loadingLayout.setOnRetryClickListener(v -> reload(v));
        reload(null);
    }

    /**
     * Subscribed to the same event-bus tag as ActivityListFragment.reload, so a single post with
     * that tag refreshes both an open detail and the list.
     */
    @Subscriber(tag = "tv/activity_detail_and_list_do_something")
    private void reload(Object event) {
        loadingLayout.showLoading();
        mPresenter.detail(id);
    }

    @Override
    public void loadDetail(ActivityEntity entity) {
        loadingLayout.showContent();
        holder.setData(entity, 0);
        // Null content shows an empty text instead of reaching Html.fromHtml; otherwise the HTML
        // is rendered as styled text.
        content.setText(entity.getContent() == null ? "" : Html.fromHtml(entity.getContent()));
    }

    @Override
    public void loadDetailError() {
        loadingLayout.showError();
    }

    @Override
    public void showMessage(@NonNull String message) {
    }
}
