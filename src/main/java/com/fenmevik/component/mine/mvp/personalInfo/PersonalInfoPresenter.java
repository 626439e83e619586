/*
 * Runs the personal-info requests through the model and reports the results to the view: profile
 * field updates, avatar upload and invitation-code checks. Each request runs on the io scheduler
 * and is delivered on the main thread. Each one hides the view's loading state once the stream
 * ends and is tied to the view's lifecycle. Stream errors go to the injected RxErrorHandler
 * through ErrorHandleSubscriber. A response whose isSuccess is false only shows its message as a
 * toast, except in checkInvitation, which always shows it.
 */
package com.fenmevik.component.mine.mvp.personalInfo;

import android.text.TextUtils;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@FragmentScope
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.Model, PersonalInfoContract.PersonalInfoView> {
    /**
     * Field-injected and used to build every subscriber. It must be set before any request method
     * is called.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    /**
     * NickName and Avatar are the keys that updateByUser compares its key against. Both are public
     * and non-final, so changing one changes which callback fires.
     */
    public String NickName = "nickName";
    public String Avatar = "avatar";

    @Inject
    public PersonalInfoPresenter(PersonalInfoContract.Model model, PersonalInfoContract.PersonalInfoView rootView) {
        super(model, rootView);
    }

    /**
     * The map is sent unchanged, and key only picks the success callback. For example, key
     * "nickName" calls updateNickName and "avatar" calls updateAvatar, while any other key, or
     * null, makes a success do nothing.
     */
    public void updateByUser(String key, Map<String, String> map){
        mModel.updateByUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler){
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            // TextUtils.equals accepts null, so a null key matches neither branch
                            // and causes no exception.
                            if (TextUtils.equals(NickName, key)) {
                                mRootView.updateNickName(entity);
                            } else if (TextUtils.equals(Avatar, key)) {
                                mRootView.updateAvatar(entity);
                            }
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }
                });
    }

    /**
     * The path is not checked here. OkHttp reads the file when it writes the request body, not
     * when the body is created.
     */
    public void avatar(String path){
        // 创建 RequestBody，用于封装 构建RequestBody
        File avatar = new File(path);
        // The file becomes a part named "image" that carries the file's own name, and a fixed
        // plain-text part travels alongside it.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        // MultipartBody.Part，这里的partName是用image
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", avatar.getName(), requestFile);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "39");

        mModel.avatar(body, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler){
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            // The view receives the whole response entity, including whatever the
                            // server returned for the new head image.
                            mRootView.upLoadHead(entity);
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }
                });
    }

    public void checkInvitation(Map<String, String> params) {
        mModel.checkInvitation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler){
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            // Unlike the other two methods, this one shows the server message in
                            // both cases; on success it also reports the result through
                            // inputInviteCode first.
                            mRootView.inputInviteCode(entity);
                        }
                        ToastUtils.showShort(entity.getMsg());
                    }
                });
    }
}
