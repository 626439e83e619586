/*
 * Searches news by keyword and lists the matching titles. The trimmed keyword goes to the
 * news/search endpoint through a Retrofit service taken from the app component, and the titles
 * fill a plain ListView through ArrayAdapter. Tapping a row routes to the news detail page with
 * that row's id. No Dagger component is set up, and the request is built directly in the click
 * handler.
 */
package com.fenmevik.component.modulesearch;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.R;
import com.fenmevik.component.commonres.R2;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 搜索：the news whose titles match the keyword; a result opens its detail.
 */
@Route(path = "/search/search_activity")
public class SearchActivity extends BaseActivity {
    @BindView(R2.id.public_toolbar_title)
    TextView tvTitle;
    @BindView(R2.id.et_search_keyword)
    EditText etKeyword;
    @BindView(R2.id.lv_search)
    ListView lvSearch;

    /**
     * A Retrofit interface created by the repository manager. Its path is relative to the base URL
     * that the app's Retrofit uses.
     */
    interface Api {
        @GET("news/search")
        Observable<BaseEntity<List<NewsBean>>> search(@Query("keyword") String keyword);
    }

    /**
     * Only id and title are read from each result, and both stay null when the JSON lacks them.
     */
    static class NewsBean {
        String id;
        String title;

        @Override
        public String toString() {
            // ArrayAdapter shows each row's toString, so this makes the list display titles.
            return title;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.modulesearch_activity_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("搜索");
        // The tapped row's id field is passed as the detail page's id extra, not the list
        // position.
        lvSearch.setOnItemClickListener((parent, view, position, id) -> ARouter.getInstance()
                .build("/common_page/common_page_news_detail_activity")
                .withString("id", ((NewsBean) parent.getItemAtPosition(position)).id)
                .navigation(this));
    }

    @OnClick(R2.id.tv_search)
    void search() {
        String keyword = etKeyword.getText().toString().trim();
        // Input of only spaces is empty after trimming. It stops here with a toast and sends no
        // request.
        if (keyword.isEmpty()) {
            ToastUtils.showShort("请输入关键词");
            return;
        }
        // The service is taken from the app component on each search, and the stream is not bound
        // to this activity's lifecycle.
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(Api.class).search(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<NewsBean>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<NewsBean>> entity) {
                        // A failed reply, null data and an empty list all get the same toast. The
                        // adapter below is still set in every case, so the previous results are
                        // replaced.
                        if (!entity.isSuccess() || entity.getData() == null || entity.getData().isEmpty()) {
                            ToastUtils.showShort("没有找到相关新闻");
                        }
                        // Null data becomes an empty list because ArrayAdapter needs a non-null
                        // list. An empty list also blanks the ListView.
                        lvSearch.setAdapter(new ArrayAdapter<>(SearchActivity.this, android.R.layout.simple_list_item_1,
                                entity.getData() == null ? new java.util.ArrayList<NewsBean>() : entity.getData()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A transport failure shows only this toast and leaves the previous
                        // results on screen.
                        ToastUtils.showShort("搜索失败");
                    }
                });
    }

    @OnClick(R2.id.public_toolbar_back)
    void back() {
        finish();
    }
}
