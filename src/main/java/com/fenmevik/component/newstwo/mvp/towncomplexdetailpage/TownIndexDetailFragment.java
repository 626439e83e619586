/*
 * Shows a town detail page. One request fetches the town's news list by id and category_town_id,
 * fills a header with cover, logo and name, and turns each block of type 45 into a tab whose page
 * is a news list fragment for that block. Tab titles and fragments are kept in two parallel lists
 * that the pager adapter reads by index. ARouter fills the arguments in onViewCreated,
 * setupFragmentComponent obtains the Retrofit service, and lazyLoadData or the retry button call
 * requestData. That request's outcome switches the LoadingLayout between loading, content, empty
 * and error.
 */
package com.fenmevik.component.newstwo.mvp.towncomplexdetailpage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.NewsListService;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.fenmevik.component.newstwo.mvp.specialstylepage.SpecialNewsAdapter;
import com.fenmevik.component.newstwo.mvp.specialstylepage.SpecialPagePresenter;
import com.fenmevik.component.newstwo.util.NewsUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lzy.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.bzcoder.easyglide.EasyGlide;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@Route(path = "/news/news_town_index_detail_fragment", name = "镇街复杂详情页")
public class TownIndexDetailFragment extends BaseLazyLoadFragment<SpecialPagePresenter> implements NewsListContract.View {
    @Autowired(name = "id")
    String id;
    @Autowired(name = "name")
    String name;
    @Autowired(name = "type")
    String type;

    /**
     * Sent both with the list request and to each tab's list fragment; 0 when the argument is
     * missing.
     */
    @Autowired(name = "category_town_id")
    int categoryTownId;//镇街二级分类

    @Autowired(name = "/common_page/service/dispatch_page")
    DispatchCommonPageService dispatchNewsDetailService;

    @BindView(R2.id.loadinglayoutId) LoadingLayout loadingView;
    @BindView(R2.id.logoId) CircleImageView logo;
    @BindView(R2.id.nameId) AppCompatTextView tvName;

    @Inject  SpecialNewsAdapter mAdapter;
    @BindView(R2.id.cover) AppCompatImageView cover;

    @BindView(R2.id.tabLayoutId) SlidingTabLayout tabLayout;
    @BindView(R2.id.vp) ViewPager viewPager;
    /**
     * Index i of tabsList is the title of fragmentList's page i; getCount uses tabsList's size, so
     * both lists must grow in the same step or getItem goes out of range.
     */
    private List<String> tabsList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Assigned in setupFragmentComponent and not by Dagger; null until that runs.
     */
    NewsListService service;

    @Override
    public void lazyLoadData() {

        // The first load and the retry button share requestData, so both show the loading overlay
        // the same way.
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_town_index_detail;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments bundle set by the route; the injector reads it without a null check.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fetches NewsListService from the repository manager of the app component reached through
        // the hosting activity.
        service = ArmsUtils.obtainAppComponentFromContext(getActivity()).repositoryManager().obtainRetrofitService(NewsListService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Retry does not show the loading overlay itself because requestData starts with
        // showLoading.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    public void requestData(){
        loadingView.showLoading();
        // Requests the list on the io scheduler with id, categoryTownId and 1, retries a failed
        // call up to twice with a one-second delay, delivers the result on the main thread, and
        // binds it to this fragment's lifecycle so it is disposed with the fragment.
        service.getNewsListWithCategoryTownId(id, categoryTownId, 1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseObserver<BaseEntity<NewsListEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<NewsListEntity> data) {
                        // If the response is unsuccessful or has no data, nothing is filled and
                        // control falls through to hideLoading, which shows the content view.
                        if (data.isSuccess() && data.getData() != null) {
                            List<NewsListEntity.BlockBean> blockBeans = data.getData().getBlock();
                            // Returns before the final hideLoading; showEmpty calls hideLoading
                            // itself and then shows the empty overlay, so the empty view is what
                            // stays.
                            if( blockBeans == null || blockBeans.size() == 0){
                                showEmpty();
                                return;
                            }

                            // A non-empty cover without "http" anywhere in it is treated as a
                            // relative path, gets a fixed base URL prefixed and is written back
                            // into the entity before loading; for example "a.jpg" becomes that
                            // prefix followed by "a.jpg".
                            if (data.getData().getCover() != null && !data.getData().getCover().isEmpty()) {
                                if( !data.getData().getCover().contains("http")) {
                                    data.getData().setCover("http://media.example/" + data.getData().getCover());
                                }

                                EasyGlide.loadImage(mContext, data.getData().getCover(), cover);
                            }

                            String logoUrl = data.getData().getLogo();
                            // A missing logo still starts a Glide load, of the placeholder
                            // drawable, so the logo view shows that drawable instead of staying
                            // blank.
                            if (logoUrl != null && !logoUrl.isEmpty()) {
                                Glide
                                        .with(mContext)
                                        .load(logoUrl)
                                        .placeholder(R.drawable.square_loading)
                                        .error(R.drawable.square_loading)
                                        .into(logo);
                            } else {
                                Glide
                                        .with(mContext)
                                        .load(R.drawable.square_loading)
                                        .placeholder(R.drawable.square_loading)
                                        .error(R.drawable.square_loading)
                                        .into(logo);
                            }

                            // The title comes from the route argument, not from the response.
                            tvName.setText(name);

                            for (NewsListEntity.BlockBean blockBean : blockBeans) {
                                // Prefixes the block type so the switch can match string cases; a
                                // type of 45 becomes "BLOCK45".
                                String blockType = "BLOCK" + blockBean.getType();
                                switch (blockType) {

                                    // Appends the title and its fragment together, which keeps the
                                    // two lists aligned for the pager adapter.
                                    case "BLOCK45": {
                                        tabsList.add(blockBean.getName());

                                        fragmentList.add(NewsUtil.GetNewsListFragmentWithCategoryTownId(blockBean.getId(), blockBean.getName(), categoryTownId));
                                        break;
                                    }

                                    // Type 1 blocks and every other type add no tab.
                                    case "BLOCK1": {
                                        break;
                                    }

                                    default:
                                        break;
                                }
                            }
                            // Runs even when no block had type 45, which gives a pager with zero
                            // pages.
                            loadTabViewpager();
                        }

                        // Reached after a filled response and after a failed-flag or null-data
                        // response, but not after the empty-block return.
                        hideLoading();
                    }


                    @Override
                    public void onFail(Throwable t) {
                        // Shows the error overlay; its retry button then calls requestData again.
                        showError();
                    }
                });
    }

    private void loadTabViewpager() {
        // Builds the adapter only once; on later calls it returns early, and the existing adapter
        // keeps reading the shared lists.
        if(adapter != null){
            return;
        }

        // Uses the child fragment manager because the tab pages are nested inside this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        // SlidingTabLayout builds its tabs from the pager's adapter, so the adapter must be set on
        // the pager first.
        tabLayout.setViewPager(viewPager);
        adapter.notifyDataSetChanged();

    }

    private MyPagerAdapter adapter;

    /**
     * Inner class, so it reads the outer tabsList and fragmentList directly; FragmentPagerAdapter
     * keeps the pages it has created and calls getItem only for positions it has not created yet.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabsList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Counts titles, so a title added without a fragment makes getItem fail at that index.
            return tabsList.size();

        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showEmpty() {
        // Calls hideLoading first, which shows the content view, and only then the empty overlay,
        // so the empty view ends on top.
        hideLoading();
        loadingView.showEmpty();
    }

    @Override
    public void showError() {
        // Only switches the overlay; the tabs and header are left as they were.
        loadingView.showError();
    }

    @Override
    public void hideLoading() {
        loadingView.showContent();
    }
}
