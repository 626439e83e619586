/*
 * Shows the user's total points and a list of today's point rules, and opens the point intro and
 * point detail screens by ARouter path. setupActivityComponent obtains the Retrofit DataService,
 * which must be set before getData runs. initData sets the title, attaches the adapter, wires
 * retry and then loads data. getData checks connectivity and then starts two independent requests.
 * The rule-list request alone decides whether the loading layout shows content or an error.
 */
package com.fenmevik.component.mine.mvp.point;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.NetUtils;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.common_adapter.adapter.CommonAdapter;
import com.fenmevik.component.mine.mvp.point.entity.UserPointBean;
import com.fenmevik.component.mine.mvp.point.entity.UserTodayPointBean;
import com.fenmevik.component.mine.mvp.point.holder.MyPointsRuleTodayHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

@Route(path = "/mine/MyPointActivity")
public class MyPointActivity extends BaseActivity {

    /**
     * The Retrofit service both requests go through, taken from the repository manager of the app
     * component found via the base context.
     */
    private DataService service;
    @BindView(R.id.public_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.my_point)
    AppCompatTextView myPoint;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.status_view)
    LoadingLayout statusView;
    /**
     * The adapter that builds MyPointsRuleTodayHolder rows. It must be attached before getData so
     * the rule callback has somewhere to add items.
     */
    private CommonAdapter<UserTodayPointBean, MyPointsRuleTodayHolder> adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        service = ArmsUtils.obtainAppComponentFromContext(getBaseContext()).repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_my_point;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        tvTitle.setText("我的积分");
        // The adapter is attached before getData runs, because the rule-list callback adds
        // straight into it.
        initAdapter();
        // Retry runs getData again, which checks connectivity again before any request.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        getData();
    }

    void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = CommonAdapter.create(this, MyPointsRuleTodayHolder.class)
                .attach(recyclerView);
    }

    void getData() {
        if (!NetUtils.isConnected(this)){
            // When offline, the error state is shown and no request is sent; retry is the way
            // back.
            statusView.showError();
        }else {
            statusView.showLoading();
            // The two requests run independently. Only the rule-list response ends the loading
            // state: content on success, else the error state; the total alone never ends it.
            service.queryMyPoints()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseEntity<UserPointBean>>() {
                        @Override
                        public void onSuccess(BaseEntity<UserPointBean> data) {
                            if (data.isSuccess()) {
                                // Appending "" makes the argument a String, so setText shows the
                                // value as text; a bare int would be read as a resource id. It
                                // assumes getData() is non-null whenever isSuccess is true.
                                myPoint.setText(data.getData().getIntegration() + "");
                            }
                        }

                        // A failed total request changes nothing on screen; the loading state
                        // still depends only on the rule list.
                        @Override
                        public void onFail(Throwable e) {

                        }
                    });

            service.queryMyPointsRuleToday()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseEntity<LinkedList<UserTodayPointBean>>>() {
                        @Override
                        public void onSuccess(BaseEntity<LinkedList<UserTodayPointBean>> data) {
                            if (data.isSuccess()) {
                                // addAll appends to the items already held. getData never clears
                                // the adapter, so each successful response adds its rules after
                                // the current ones.
                                adapter.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                                statusView.showContent();
                            } else {
                                statusView.showError();
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            statusView.showError();
                        }
                    });
        }
    }


    @OnClick({R.id.point_intro, R.id.point_detail})
    public void onViewClicked(View view) {
        // Both ids are bound in the view binding to this method; the switch picks the ARouter path
        // to open, and any other id does nothing.
        switch (view.getId()) {
            case R.id.point_intro:
                ARouter.getInstance().build("/mine/PointIntroActivity").navigation();
                break;
            case R.id.point_detail:
                ARouter.getInstance().build("/mine/PointDetailActivity").navigation();
                break;
            default:
                break;
        }
    }
}
