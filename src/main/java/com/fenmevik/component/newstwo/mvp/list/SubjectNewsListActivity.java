/*
 * Shows a topic made of several news blocks: page 1 of column id is fetched once, and its blocks
 * go into a DiscreteScrollView carousel. The first block's list appears straight away. Each change
 * of carousel item loads a NewsListFragment for that block's id into fragment_lay. currentPosition
 * is the only state shared between the carousel callback and the fragment swaps. It implements
 * IView so the request can be tied to this activity's lifecycle.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

@Route(path = "/news/subject_news_list_activity")
public class SubjectNewsListActivity extends BaseActivity implements IView {
    //模块id
    @Autowired(name = "id", required = true)
    String id;
    //模块名
    @Autowired(name = "title")
    String title;

    @BindView(R2.id.public_toolbar_title)
    TextView publicToolbarTitle;
    @BindView(R2.id.carouselView)
    DiscreteScrollView carouselView;

    /**
     * Assigned in setupActivityComponent; getData dereferences it, so that method must have run
     * before initData.
     */
    private NewsListService service;
    /**
     * Index of the block whose list is on screen; the default 0 matches the block shown first.
     */
    private int currentPosition;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        service = ArmsUtils.obtainAppComponentFromContext(getBaseContext()).repositoryManager().obtainRetrofitService(NewsListService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.newstwo_activity_subject_news_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills id and title before the toolbar text and the request use them.
        ARouter.getInstance().inject(this);
        publicToolbarTitle.setText(title);
        getData();


    }

    /**
     * Fetches only page 1: the request runs on the IO scheduler, the result is handled on the main
     * thread, and the stream is bound to this activity's lifecycle.
     */
    private void getData() {
        service.getNewsList(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseObserver<BaseEntity<NewsListEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<NewsListEntity> listEntity) {
                        // A response that isn't successful is dropped, and onFail does nothing, so
                        // either case leaves the screen with just the toolbar.
                        if (listEntity.isSuccess()) {
                            LinkedList<NewsListEntity.BlockBean> list = listEntity.getData().getBlock();
                            setData(list);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });

    }

    private void setData(LinkedList<NewsListEntity.BlockBean> list) {
        // Null or empty block lists return early, leaving the carousel without an adapter and no
        // fragment shown.
        if (list == null || list.size() == 0)
            return;
        // The first block is shown at once. currentPosition starts at 0, so a later callback for
        // position 0 does not replace the fragment again.
        showNewsListFragment(list.get(0));
        carouselView.setAdapter(new SubjectNewsAdapter(list));
        carouselView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                // Example: swiping from block 0 to block 2 replaces the fragment with block 2's
                // list; a repeated callback for position 2 then does nothing.
                if (currentPosition != adapterPosition) {
                    NewsListEntity.BlockBean bean = list.get(adapterPosition);
                    showNewsListFragment(bean);
                }
                currentPosition = adapterPosition;

            }
        });
    }

    /**
     * Each call builds a fresh NewsListFragment through the route and replaces whatever
     * fragment_lay held.
     */
    private void showNewsListFragment(NewsListEntity.BlockBean bean) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only "id" is passed, so the fragment's category_town_id reads as 0 and it uses the
        // unfiltered request; name stays null.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/news/news_list_fragment")
                .withString("id", bean.getId())
                .navigation();
        transaction.replace(R.id.fragment_lay, fragment);
        transaction.commit();
        // Marks the new fragment visible directly, since it isn't hosted in a pager.
        fragment.setUserVisibleHint(true);
    }
}
