/*
 * Turns the form's text and picked files into one multipart request and reports the outcome to the
 * form view. submit builds the parts, puts the view into its loading state, runs the upload on an
 * IO thread with results on the main thread, and clears the loading state when the stream ends or
 * is disposed. On success the server message goes to submitSuccess. A rejected reply is only shown
 * as a toast, and transport errors go to the RxErrorHandler.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.annotation.LoginCheck;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.fact.mvp.FactSubmit.entity.MediaSelectorFile;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@FragmentScope
public class FactSubmitPresenter extends BasePresenter<FactSubmitContract.Model, FactSubmitContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public FactSubmitPresenter(FactSubmitContract.Model model, FactSubmitContract.View rootView) {
        super(model, rootView);
    }

    /** Posts the fact with its pictures or video as one multipart request (files[] parts). */
    @LoginCheck
    public void submit(String title, String content, List<MediaSelectorFile> media) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("title", title));
        parts.add(MultipartBody.Part.createFormData("content", content));
        for (MediaSelectorFile m : media) {
            File file = new File(m.path);
            parts.add(MultipartBody.Part.createFormData("files[]", file.getName(),
                    RequestBody.create(MediaType.parse(m.isVideo ? "video/*" : "image/*"), file)));
        }
        // This is called before subscribing, so the button is disabled before the upload starts.
        mRootView.showLoading();
        mModel.submit(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            mRootView.submitSuccess(entity.getMsg());
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }
                });
    }
}
