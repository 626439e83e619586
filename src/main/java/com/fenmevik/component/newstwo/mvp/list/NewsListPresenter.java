/*
 * Builds the rows of a news list screen from paged server responses and feeds them to a
 * RecyclerView adapter. One of three refresh methods resets the page to 1 and rebuilds mNewData
 * from the response's blocks, chosen by each block's type, then diffs it against a copy of the
 * adapter's earlier rows. The matching load-more method then asks for further pages with
 * loadMoreId and page and appends them. hasNext, page and loadMoreId carry state from refresh to
 * load-more, so a load-more request goes out only while hasNext is true, and only the two
 * type-dispatching refreshes ever set it true. BLOCK52 blocks start a separate request whose rows
 * are spliced in later at positions tracked in govAffairPlaces.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.app.Application;
import android.support.v7.util.DiffUtil;

import com.fenmevik.component.commonres.base.adapter.ViewTypeItem;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.StringUtils;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 新闻列表
 */
@FragmentScope
public class NewsListPresenter extends BasePresenter<NewsListContract.Model, NewsListContract.View> {
    /**
     * Used by every ErrorHandleSubscriber below; super.onError passes failures to it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    /**
     * Receives the row changes: a diff after a refresh, notifyDataSetChanged after load-more or a
     * BLOCK52 insert.
     */
    @Inject
    NewsAdapter mAdapter;
    /**
     * Rows of the current list. A refresh clears and refills it, load-more appends to its end, and
     * BLOCK52 answers insert into its middle.
     */
    @Inject
    @Named("NewData")
    List<ViewTypeItem> mNewData;
    /**
     * Replaced on every refresh by a new copy of the adapter's rows, so the injected instance
     * serves only until the first refresh.
     */
    @Inject
    @Named("OldData")
    List<ViewTypeItem> mOldData;
    /**
     * Gates every load-more method. Refreshes set it from the size of the last list block they
     * meet, BLOCK52 and BLOCK84 clear it, and load-more only ever turns it false.
     */
    private boolean hasNext = false;//默认false

    /**
     * 1-based. Reset to 1 by every refresh and advanced by each load-more request; a request that
     * fails steps it back, so the same page is asked for again.
     */
    private int page = 1;

    /**
     * Set true by a refresh only when a BLOCK8, BLOCK78 or BLOCK73 block is the last block, and
     * copied from hasNext after the two non-simple load-more requests.
     */
    public boolean canLoadMore = false;//默认false

    /**
     * Id of the last list block of the latest type-dispatching refresh. Load-more sends it in
     * place of the column id the refresh used; on a fresh presenter it is null.
     */
    private String loadMoreId;//加载更多时使用的id

    /**
     * Row index where the items of the most recent list block begin, as written by the refresh
     * loops.
     */
    private int recommendPos = -1;//默认-1

    private int govAffairPos = -1;//默认-1

    /**
     * The BLOCK52 blocks of the current list, in order: each block's row index and the rows its
     * answer has inserted so far.
     */
    private final List<int[]> govAffairPlaces = new ArrayList<>();

    private int livePos = -1;//默认-1

    @Inject
    public NewsListPresenter(NewsListContract.Model model, NewsListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Refresh that keeps only the first block's items and gives each one display type "14",
     * whatever type the blocks carry. It changes neither hasNext, loadMoreId nor canLoadMore, so
     * hideLoading(hasNext) and simpleRequestLoadMoreList see values left by an earlier request.
     */
    public void simpleRequestDailyList(String columnTownId) {
        page = 1;
        // The first subscribeOn puts the network call on the io scheduler; the later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showLoading runs on the main
        // thread. Failures are retried by RetryWithDelay before onError sees them.
        mModel.getNewsList(columnTownId, page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    // The loading state is shown only for an empty list, so rows already on screen
                    // are not covered during a refresh.
                    if (mNewData.isEmpty()) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<NewsListEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<NewsListEntity> newsListEntityBaseEntity) {
                        LinkedList<NewsListEntity.BlockBean> block = newsListEntityBaseEntity.getData().getBlock();
                        // The copy is taken before mNewData is cleared below, so the diff compares
                        // against the rows shown before this refresh.
                        mOldData = new ArrayList<>(mAdapter.getData());
                        if (null != block && !block.isEmpty()) {
                            mNewData.clear();
                            // Emptying the list drops the places of BLOCK52 requests still in
                            // flight, so their answers fail the contains check and are not
                            // inserted into the new list.
                            govAffairPlaces.clear();
                            List<NewsListEntity.BlockBean.ItemsBean> items = block.get(0).getItems();
                            for (NewsListEntity.BlockBean.ItemsBean item :
                                    items) {
                                item.setDisplay_type("14");
                                mNewData.add(item);
                            }
                            // The diff runs before hideLoading so the new rows are in place when
                            // the loading state ends.
                            refreshRecyclerView();
                            mRootView.hideLoading();
                            // This overload tells the view whether another page can be loaded.
                            mRootView.hideLoading(hasNext);
                        } else {
                            // An empty or null block list leaves mNewData and the screen rows
                            // untouched.
                            mRootView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The handler gets the error first, then the view switches to its error
                        // state.
                        super.onError(t);
                        mRootView.showError();
                    }
                });
    }

    /**
     * Appends the next page to the simple list. Every item gets display type "14" to match the
     * first page; canLoadMore is not updated here.
     */
    public void simpleRequestLoadMoreList() {
        if (hasNext) {
            // Pre-increment: after a first page, page 1 becomes 2 before the call; doOnError below
            // steps it back to 1 if the request fails after its retries.
            mModel.getNewsList(loadMoreId, ++page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(t -> page--)
                    .doFinally(() -> {
                        // doFinally runs after success or error, so the loading indicator ends
                        // either way; onNext also reports hasNext.
                        mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity<NewsListEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseEntity<NewsListEntity> newsListEntityBaseEntity) {
                            // A page with no blocks marks the end of the list.
                            if (newsListEntityBaseEntity.getData().getBlock().isEmpty()) {
                                hasNext = false;
                            } else {
                                // Only the first block of a page is read, as the request asks for
                                // one block by its id.
                                LinkedList<NewsListEntity.BlockBean.ItemsBean> items = newsListEntityBaseEntity.getData().getBlock().getFirst().getItems();
                                if (items.size() > 0) {
                                    for (NewsListEntity.BlockBean.ItemsBean item : items
                                    ) {
                                        item.setDisplay_type("14");
                                    }
                                    // New rows go to the end, so the indices recorded for BLOCK52
                                    // blocks above them stay valid.
                                    mNewData.addAll(items);
                                    // A full rebind is used here instead of the diff that
                                    // refreshes use.
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    hasNext = false;
                                }

                            }
                            mRootView.hideLoading(hasNext);
                        }
                    });
        } else {
            // Without a next page nothing is sent and page stays as it is; only the indicator is
            // hidden.
            mRootView.hideLoading();
        }
    }

    /**
     * Full refresh: each block of the response becomes rows according to its type, in response
     * order.
     */
    public void requestDailyList(String columnTownId) {
        page = 1;
        // Both flags are cleared so a response with no list block leaves load-more off.
        canLoadMore = false;
        hasNext = false;
        mModel.getNewsList(columnTownId, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    // As in the simple refresh, the loader is shown only over an empty list.
                    if (mNewData.isEmpty()) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<NewsListEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<NewsListEntity> newsListEntityBaseEntity) {
                        LinkedList<NewsListEntity.BlockBean> block = newsListEntityBaseEntity.getData().getBlock();
                        // Copied before mNewData is cleared, for the diff in refreshRecyclerView.
                        mOldData = new ArrayList<>(mAdapter.getData());
                        if (null != block && !block.isEmpty()) {
                            mNewData.clear();
                            // Drops pending BLOCK52 answers from the previous list; their places
                            // no longer match.
                            govAffairPlaces.clear();
                            for (int i = 0; i < block.size(); i++) {


                                // The type's string form gets the "BLOCK" prefix, so a block of
                                // type 8 matches "BLOCK8".
                                if (("BLOCK" + block.get(i).getType()).equals("BLOCK8") ||
                                        ("BLOCK" + block.get(i).getType()).equals("BLOCK78") ||
                                        ("BLOCK" + block.get(i).getType()).equals("BLOCK73")) {

                                    // Taken before the items are added, so it is the index of the
                                    // block's first row: with 5 rows built, the items start at 5.
                                    recommendPos = mNewData.size();

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    // Eight or more items count as a full page: 8 items give true,
                                    // 5 give false. A later list block overwrites this.
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    // Load-more continues the last list block met in the loop,
                                    // since each one overwrites this id.
                                    loadMoreId = blockBean.getId();
                                    if (i == block.size() - 1) {
                                        // Set only when this list block is the last block of the
                                        // response.
                                        canLoadMore = true;
                                    }

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK45")) {

                                    recommendPos = mNewData.size();
                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK32")) {
                                    recommendPos = mNewData.size();
                                    // The block object itself goes in first as a header row,
                                    // followed by its items.
                                    mNewData.add(block.get(i));
                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK72")) {
                                    recommendPos = mNewData.size();

                                    // The block's own header row is added only when it is the
                                    // first block of the response.
                                    if (i == 0) {
                                        mNewData.add(block.get(i));
                                    }
                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK52")) {
                                    // A government-affairs block ends paging unless a later list
                                    // block sets hasNext again.
                                    hasNext = false;
                                    // The type's string form, e.g. "52", becomes the display type
                                    // of the rows that arrive later.
                                    String displayType = "" + block.get(i).getType();
                                    // mNewData.size() at this point is the block's position among
                                    // the rows built so far; the answer arrives on the main thread
                                    // after this loop has finished, so no other row is added
                                    // before then.
                                    requestGovAffairList(displayType, block.get(i).getSetting(), mNewData.size());

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK84")) {
                                    hasNext = false;

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    // The block is added as one row; hasNext is cleared above, as
                                    // for BLOCK52.
                                    mNewData.add(blockBean);
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK25")) {

                                    List<NewsListEntity.BlockBean.ItemsBean> items = block.get(i).getItems();
                                    for (NewsListEntity.BlockBean.ItemsBean item : items
                                    ) {
                                        // Items of this type are shown with display type "666"
                                        // instead of the server's value.
                                        item.setDisplay_type("666");
                                        mNewData.add(item);
                                    }
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK87")) {

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.add(blockBean);
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK92")) {

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.add(blockBean);
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK90") || ("BLOCK" + block.get(i).getType()).equals("BLOCK91")) {

                                    // Each subblock becomes a row tagged with the parent's type;
                                    // only the first has a head, so 3 subblocks give rows with
                                    // heads true, false, false.
                                    List<NewsListEntity.BlockBean.SubblockBean> subblock = block.get(i).getSubblock();
                                    int size = subblock.size();
                                    for (int j = 0; j < size; j++) {
                                        NewsListEntity.BlockBean.SubblockBean bean = subblock.get(j);
                                        bean.setType(block.get(i).getType());
                                        if (j == 0) {
                                            bean.setHasHead(true);
                                        } else {
                                            bean.setHasHead(false);
                                        }
                                        mNewData.add(bean);
                                    }

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK120")) {

                                    List<NewsListEntity.BlockBean.ItemsBean> items = block.get(i).getItems();
                                    for (NewsListEntity.BlockBean.ItemsBean item : items
                                    ) {
                                        item.setDisplay_type("666");
                                        mNewData.add(item);
                                    }
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK48")) {

                                    // Items are added with their server display type; hasNext and
                                    // loadMoreId update as for the other list blocks, but
                                    // recommendPos does not.
                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    List<NewsListEntity.BlockBean.ItemsBean> items = blockBean.getItems();
                                    for (NewsListEntity.BlockBean.ItemsBean item : items) {
                                        mNewData.add(item);
                                    }
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();
                                } else {
                                    // Any other block type is added as a single row holding the
                                    // block itself.
                                    mNewData.add(block.get(i));
                                }
                            }
                            // Runs once after the loop, so the whole rebuilt list is diffed in one
                            // pass.
                            refreshRecyclerView();
                            mRootView.hideLoading();
                            mRootView.hideLoading(hasNext);
                        } else {
                            mRootView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError();
                    }
                });
    }

    /**
     * Appends the next page of the block named by loadMoreId. Unlike the simple version, it gives
     * BLOCK25 pages display type "666" and copies hasNext into canLoadMore.
     */
    public void requestLoadMoreList() {
        if (hasNext) {
            // page goes up before the call and back down in doOnError, so a failed page is asked
            // for again next time.
            mModel.getNewsList(loadMoreId, ++page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(t -> page--)
                    .doFinally(() -> {
                        // Ends the indicator after success or failure; onNext below also reports
                        // hasNext.
                        mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity<NewsListEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseEntity<NewsListEntity> newsListEntityBaseEntity) {
                            if (newsListEntityBaseEntity.getData().getBlock().isEmpty()) {
                                hasNext = false;
                            } else {
                                LinkedList<NewsListEntity.BlockBean.ItemsBean> items = newsListEntityBaseEntity.getData().getBlock().getFirst().getItems();
                                if (items.size() > 0) {

                                    // Only BLOCK25 pages get display type "666"; items of other
                                    // pages keep the server's type.
                                    if (("BLOCK" + newsListEntityBaseEntity.getData().getBlock().getFirst().getType()).equals("BLOCK25")) {
                                        for (NewsListEntity.BlockBean.ItemsBean item : items) {
                                            item.setDisplay_type("666");
                                        }
                                    }
                                    // Appended at the end, so no BLOCK52 index above them moves.
                                    mNewData.addAll(items);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    hasNext = false;
                                }

                            }
                            // canLoadMore turns false together with hasNext once a page comes back
                            // empty.
                            NewsListPresenter.this.canLoadMore = hasNext;
                            mRootView.hideLoading(hasNext);
                        }
                    });
        } else {
            // No request is sent when there is no next page.
            mRootView.hideLoading();
        }
    }

    /**
     * Same refresh as requestDailyList, but the request also carries categoryTownId; the block
     * branches below match those of requestDailyList one for one, so the two lists show the same
     * block types only while both sets stay alike.
     */
    public void requestDailyListWithCategoryTownId(String columnTownId, int categoryTownId) {
        page = 1;
        canLoadMore = false;
        hasNext = false;
        mModel.getNewsListWithCategoryId(columnTownId, categoryTownId, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    // Loader only over an empty list, as in the other refreshes.
                    if (mNewData.isEmpty()) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<NewsListEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<NewsListEntity> newsListEntityBaseEntity) {
                        LinkedList<NewsListEntity.BlockBean> block = newsListEntityBaseEntity.getData().getBlock();
                        // Copy taken before the clear below, for the diff.
                        mOldData = new ArrayList<>(mAdapter.getData());
                        if (null != block && !block.isEmpty()) {
                            mNewData.clear();
                            // Answers to BLOCK52 requests of the previous list are dropped from
                            // here on.
                            govAffairPlaces.clear();
                            for (int i = 0; i < block.size(); i++) {


                                if (("BLOCK" + block.get(i).getType()).equals("BLOCK8") ||
                                        ("BLOCK" + block.get(i).getType()).equals("BLOCK78") ||
                                        ("BLOCK" + block.get(i).getType()).equals("BLOCK73")) {

                                    // Index of this block's first row, taken before its items are
                                    // added.
                                    recommendPos = mNewData.size();

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    // Full page at 8 or more items, as in requestDailyList.
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();
                                    // canLoadMore only when this list block is the last block.
                                    if (i == block.size() - 1) {
                                        canLoadMore = true;
                                    }

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK45")) {

                                    recommendPos = mNewData.size();
                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK32")) {
                                    recommendPos = mNewData.size();
                                    mNewData.add(block.get(i));
                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK72")) {
                                    recommendPos = mNewData.size();

                                    if (i == 0) {
                                        mNewData.add(block.get(i));
                                    }
                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.addAll(blockBean.getItems());
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK52")) {
                                    hasNext = false;
                                    String displayType = "" + block.get(i).getType();
                                    // Insertion index is the row count so far; the answer is
                                    // shifted by rows inserted for earlier BLOCK52 blocks.
                                    requestGovAffairList(displayType, block.get(i).getSetting(), mNewData.size());

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK84")) {
                                    hasNext = false;

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.add(blockBean);
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK25")) {

                                    List<NewsListEntity.BlockBean.ItemsBean> items = block.get(i).getItems();
                                    for (NewsListEntity.BlockBean.ItemsBean item : items
                                    ) {
                                        item.setDisplay_type("666");
                                        mNewData.add(item);
                                    }
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK87")) {

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.add(blockBean);
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK92")) {

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    mNewData.add(blockBean);
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK90") || ("BLOCK" + block.get(i).getType()).equals("BLOCK91")) {

                                    // Subblocks become rows with the parent's type; only the first
                                    // carries a head.
                                    List<NewsListEntity.BlockBean.SubblockBean> subblock = block.get(i).getSubblock();
                                    int size = subblock.size();
                                    for (int j = 0; j < size; j++) {
                                        NewsListEntity.BlockBean.SubblockBean bean = subblock.get(j);
                                        bean.setType(block.get(i).getType());
                                        if (j == 0) {
                                            bean.setHasHead(true);
                                        } else {
                                            bean.setHasHead(false);
                                        }
                                        mNewData.add(bean);
                                    }

                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK120")) {

                                    List<NewsListEntity.BlockBean.ItemsBean> items = block.get(i).getItems();
                                    for (NewsListEntity.BlockBean.ItemsBean item : items
                                    ) {
                                        item.setDisplay_type("666");
                                        mNewData.add(item);
                                    }
                                } else if (("BLOCK" + block.get(i).getType()).equals("BLOCK48")) {

                                    NewsListEntity.BlockBean blockBean = block.get(i);
                                    List<NewsListEntity.BlockBean.ItemsBean> items = blockBean.getItems();
                                    for (NewsListEntity.BlockBean.ItemsBean item : items) {
                                        mNewData.add(item);
                                    }
                                    hasNext = blockBean.getItems().size() < 8 ? false : true;
                                    loadMoreId = blockBean.getId();
                                } else {
                                    mNewData.add(block.get(i));
                                }
                            }
                            // One diff for the whole rebuilt list.
                            refreshRecyclerView();
                            mRootView.hideLoading();
                            mRootView.hideLoading(hasNext);
                        } else {
                            mRootView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError();
                    }
                });
    }

    /**
     * Load-more for the category list. categoryTownId is sent as passed, since the refresh does
     * not store it; loadMoreId and page come from the presenter's state.
     */
    public void requestLoadMoreListWithCategoryTownId(int categoryTownId) {
        if (hasNext) {
            // page is raised before the call and lowered by doOnError if it fails.
            mModel.getNewsListWithCategoryId(loadMoreId, categoryTownId, ++page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(t -> page--)
                    .doFinally(() -> {
                        // Indicator ends on success or error.
                        mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity<NewsListEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseEntity<NewsListEntity> newsListEntityBaseEntity) {
                            if (newsListEntityBaseEntity.getData().getBlock().isEmpty()) {
                                hasNext = false;
                            } else {
                                LinkedList<NewsListEntity.BlockBean.ItemsBean> items = newsListEntityBaseEntity.getData().getBlock().getFirst().getItems();
                                if (items.size() > 0) {
                                    // Only BLOCK25 pages get display type "666".
                                    if (("BLOCK" + newsListEntityBaseEntity.getData().getBlock().getFirst().getType()).equals("BLOCK25")) {
                                        for (NewsListEntity.BlockBean.ItemsBean item : items) {
                                            item.setDisplay_type("666");
                                        }
                                    }
                                    mNewData.addAll(items);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    hasNext = false;
                                }

                            }
                            // Keeps canLoadMore equal to hasNext after each page.
                            NewsListPresenter.this.canLoadMore = hasNext;
                            mRootView.hideLoading(hasNext);
                        }
                    });
        } else {
            mRootView.hideLoading();
        }
    }

    /**
     * Fetches the rows of a BLOCK52 block from the url in its setting and inserts them at index,
     * the block's row position in mNewData, once they arrive, unless a later refresh has rebuilt
     * mNewData by then.
     */
    public void requestGovAffairList(String contentType, NewsListEntity.BlockBean.SettingBean bean, int index) {
        // The setting and its params are read without null checks, so a BLOCK52 block needs both.
        NewsListEntity.BlockBean.SettingBean.ParamsBean params = bean.getParams();

        Map<String, String> map = new HashMap<>();
        // Only params that StringUtils.isNotEmpty accepts are sent; missing ones are left out of
        // the query instead of being sent blank.
        if (StringUtils.isNotEmpty(params.getId())) {
            map.put("id", params.getId());
        }
        if (StringUtils.isNotEmpty(params.getService_cid())) {
            map.put("service_cid", params.getService_cid());
        }
        if (StringUtils.isNotEmpty(params.getRegion())) {
            map.put("region", params.getRegion());
        }
        if (StringUtils.isNotEmpty(params.getAttribute())) {
            map.put("attribute", params.getAttribute());
        }
        if (StringUtils.isNotEmpty(params.getIs_grade())) {
            map.put("is_grade", params.getIs_grade());
        }

        // The place is registered before the request starts, so govAffairPlaces keeps the blocks
        // in loop order whatever order the answers come in; its second slot counts the rows
        // inserted so far.
        int[] place = {index, 0};
        govAffairPlaces.add(place);
        // The block's setting supplies the request url.
        mModel.govAffairList(bean.getUrl(), map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Ends the loading state once this request finishes, whether it succeeds or
                    // fails.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<GovAffairListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<GovAffairListBean> govAffairListBeanBaseEntity) {
                        List<GovAffairListBean.CategoryInfoBean> categoryinfo = govAffairListBeanBaseEntity.getData().getCategoryinfo();
                        for (GovAffairListBean.CategoryInfoBean item :
                                categoryinfo) {
                            // Each row gets the block's type as display type, e.g. "52".
                            item.setDisplayType(contentType);
                        }
                        // index is the row position where the block stood in mNewData when the
                        // refresh loop reached it; the rows already inserted for the blocks before
                        // it move it down, whichever answer came first. The answer of a list that a
                        // later refresh has rebuilt is dropped.
                        if (!govAffairPlaces.contains(place)) {
                            // contains compares int[] by identity, so only this exact place from
                            // the current list matches.
                            return;
                        }
                        // Example: blocks at indices 3 and 5. If the first answer brings 4 rows,
                        // its place becomes {3, 4}, and the second block then goes in at 5 + 4 =
                        // 9. If the second answer comes first, it goes in at 5 and the first then
                        // goes in at 3.
                        int at = index;
                        for (int[] before : govAffairPlaces) {
                            if (before == place) break;
                            at += before[1];
                        }
                        mNewData.addAll(at, categoryinfo);//特殊说明，此处使用两个参数的addAll()
                        // Recorded after the insert so the answers of later blocks move down by
                        // this many rows.
                        place[1] = categoryinfo.size();
                        // Rows were inserted in the middle, so the whole list is rebound.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, the references this presenter holds are dropped.
        super.onDestroy();
        this.mAdapter = null;
        this.mOldData = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Diffs the rows from before the refresh (mOldData) against the rebuilt mNewData on the main
     * thread and sends item-level changes to the adapter. mOldData must hold the earlier rows,
     * which is why every refresh copies the adapter's rows before clearing mNewData.
     */
    private void refreshRecyclerView() {
        DiffCallBack diffCallBack = new DiffCallBack(mOldData, mNewData);
        DiffUtil.calculateDiff(diffCallBack).dispatchUpdatesTo(mAdapter);
    }
}
