/*
 * Declares the sign-up screen's view and model. The view exposes its host Activity and receives a
 * success message, and the model sends form fields and returns the raw reply.
 */
package com.fenmevik.component.moduleactivity.mvp.signup;

import android.app.Activity;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.Map;

import io.reactivex.Observable;

public interface SignUpActivityContract {
    interface View extends IView {
        Activity getActivity();

        void loadSignUp(String msg);
    }

    interface Model extends IModel {
        Observable<BaseEntity> signUp(Map<String, String> map);
    }
}
