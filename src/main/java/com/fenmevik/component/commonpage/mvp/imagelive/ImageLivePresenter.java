/*
 * Requests a live room and, on a usable answer, puts the room's header values into the adapter and
 * its entries into the list the adapter shows, then tells the view to show content. Work runs on
 * an IO thread, results arrive on the main thread, and the subscription ends with the view's
 * lifecycle. The fragment shows the loading state itself before each request.
 */
package com.fenmevik.component.commonpage.mvp.imagelive;

import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ImageLivePresenter extends BasePresenter<ImageLiveContract.Model, ImageLiveContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * The refill below only appears on screen if this is the list the adapter was built over.
     */
    @Inject
    ArrayList<LiveRoomDetailEntity.NewslistBean> mData;
    @Inject
    ImageLiveListAdapter mAdapter;

    @Inject
    public ImageLivePresenter(ImageLiveContract.Model model, ImageLiveContract.View rootView) {
        super(model, rootView);
    }

    public void requestLiveRoom(String id) {
        mModel.getLiveRoom(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<LiveRoomDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<LiveRoomDetailEntity> entity) {
                        LiveRoomDetailEntity room = entity.getData();
                        // A failed flag, a missing room, or a null or empty entry list shows the
                        // empty state and leaves the previous entries in place.
                        if (!entity.isSuccess() || room == null || room.getNewslist() == null || room.getNewslist().isEmpty()) {
                            mRootView.showEmpty();
                            return;
                        }
                        // setRoom comes before the notify so that top holders built during the
                        // refresh get this room's count and time.
                        mAdapter.setRoom(room.getView_count(), room.getCreated_at());
                        // The list is replaced rather than appended to, and the adapter is
                        // notified before hideLoading, so content is revealed only once the
                        // adapter has the new rows.
                        mData.clear();
                        mData.addAll(room.getNewslist());
                        mAdapter.notifyDataSetChanged();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super passes the error to the RxErrorHandler; showError then switches
                        // the layout to its error state, where the retry listener can reload.
                        super.onError(t);
                        mRootView.showError();
                    }
                });
    }
}
