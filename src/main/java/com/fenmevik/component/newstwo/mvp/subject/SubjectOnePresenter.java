package com.fenmevik.component.newstwo.mvp.subject;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 专题列表：按 id 和 type 分页，一页不足 PER_PAGE 条即没有更多
 */
@FragmentScope
public class SubjectOnePresenter extends BasePresenter<SubjectModel, NewsListContract.View> {
    public static final int PER_PAGE = 10;
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    List<ItemsBean> mData;
    @Inject
    @Named("OneAdapter")
    SubjectOneAdapter mOneAdapter;
    @Inject
    @Named("TwoAdapter")
    SubjectTwoAdapter mTwoAdapter;
    private String id;
    private String type;
    private int page = 1;

    @Inject
    public SubjectOnePresenter(SubjectModel model, NewsListContract.View rootView) {
        super(model, rootView);
    }

    public void requestDailyList(String id, String type) {
        this.id = id;
        this.type = type;
        request(1);
    }

    public void requestLoadMoreList() {
        request(page + 1);
    }

    private void request(int p) {
        mModel.getSubjectList(id, type, p, PER_PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<ItemsBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<ItemsBean>> entity) {
                        List<ItemsBean> items = entity.getData();
                        if (!entity.isSuccess() || items == null) {
                            failed(p);
                            return;
                        }
                        if (p == 1) {
                            mData.clear();
                        }
                        mData.addAll(items);
                        page = p;
                        mOneAdapter.notifyDataSetChanged();
                        mTwoAdapter.notifyDataSetChanged();
                        mRootView.hideLoading();
                        if (mData.isEmpty()) {
                            mRootView.showEmpty();
                        } else {
                            mRootView.hideLoading(items.size() >= PER_PAGE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        failed(p);
                    }
                });
    }

    private void failed(int p) {
        if (mRootView == null) return;
        mRootView.hideLoading();
        if (p == 1) {
            mRootView.showError();
        }
    }
}
