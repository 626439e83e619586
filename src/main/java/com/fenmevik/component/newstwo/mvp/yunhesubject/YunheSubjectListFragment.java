/*
 * Lists, as plain text rows, the titles of every item in every block on page 1 of the column given
 * by the routed id, and a tap opens that subject's news list. The whole view is a ListView built
 * in code. The click listener and the request share items, which the response fills in the same
 * order as the titles given to the ArrayAdapter, so a row position indexes both.
 */
package com.fenmevik.component.newstwo.mvp.yunhesubject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.newstwo.mvp.list.NewsListService;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表：the subjects of column id, by title; a tap opens the subject's news list.
 */
@Route(path = "/news/yunhe_subject_list_fragment")
public class YunheSubjectListFragment extends Fragment {
    @Autowired(name = "id")
    String id;
    @Autowired(name = "name")
    String name;
    @Autowired(name = "type")
    String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before id is read by the request below; otherwise id is still null.
        ARouter.getInstance().inject(this);
        ListView list = new ListView(getContext());
        // Captured by the click listener and the response handler; it stays empty until a response
        // arrives, and rows exist only after the adapter is set.
        List<NewsListEntity.BlockBean.ItemsBean> items = new ArrayList<>();
        // Routes by a literal path, passing the tapped item's id and title.
        list.setOnItemClickListener((parent, view, position, rowId) -> ARouter.getInstance()
                .build("/news/subject_news_list_activity")
                .withString("id", items.get(position).getId())
                .withString("title", items.get(position).getTitle())
                .navigation(getContext()));
        ArmsUtils.obtainAppComponentFromContext(getContext()).repositoryManager().obtainRetrofitService(NewsListService.class)
                .getNewsList(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<NewsListEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<NewsListEntity> entity) {
                        // Gives up without filling the list when data or blocks are missing, or
                        // when the fragment no longer has a context by the time the response
                        // arrives.
                        if (entity.getData() == null || entity.getData().getBlock() == null || getContext() == null) return;
                        List<String> titles = new ArrayList<>();
                        for (NewsListEntity.BlockBean block : entity.getData().getBlock()) {
                            // Blocks without items are skipped, and items from all other blocks
                            // are flattened into one list.
                            if (block.getItems() == null) continue;
                            for (NewsListEntity.BlockBean.ItemsBean item : block.getItems()) {
                                // items and titles are appended together so their indices stay
                                // aligned with the list rows.
                                items.add(item);
                                titles.add(item.getTitle());
                            }
                        }
                        // simple_list_item_1 shows each title as a single text line.
                        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
        return list;
    }
}
