/*
 * Pairs a form view, which is told of success with the server's message, with a model that posts a
 * list of multipart parts.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

public interface FactSubmitContract {
    interface View extends IView {
        void submitSuccess(String msg);
    }

    interface Model extends IModel {
        Observable<BaseEntity> submit(List<MultipartBody.Part> parts);
    }
}
