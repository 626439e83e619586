/*
 * Base for the mine module's simple pages, all built on one form layout with a title, a text, two
 * inputs and a submit button. Subclasses fill or hide these views in initData and implement
 * onSubmit, which ButterKnife binds to the button click. They post requests through send, so every
 * call gets the same threading, lifecycle binding and toasts.
 */
package com.fenmevik.component.mine.mvp.simple;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.app.DataService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A plain page of the mine module: a text, up to two inputs and a button (the unused ones hidden). */
public abstract class MineFormActivity extends BaseActivity implements com.jess.arms.mvp.IView {
    @BindView(R2.id.public_toolbar_title)
    TextView tvTitle;
    @BindView(R2.id.form_text)
    TextView text;
    @BindView(R2.id.form_input1)
    EditText input1;
    @BindView(R2.id.form_input2)
    EditText input2;
    @BindView(R2.id.form_submit)
    Button submit;
    /**
     * Set from the app's repository manager in setupActivityComponent, so subclasses must not use
     * it before that call.
     */
    DataService service;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        service = appComponent.repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_form;
    }

    @OnClick(R2.id.form_submit)
    abstract void onSubmit();

    /**
     * Trims the text, so an input of only spaces counts as empty in the subclasses' checks.
     */
    String input(EditText input) {
        return input.getText().toString().trim();
    }

    /** Sends the call; the server's message is shown, and onSuccess runs when it succeeded. */
    void send(Observable<BaseEntity> call, Runnable onSuccess) {
        // The request runs on the io scheduler and returns on the main thread before touching
        // views. bindToLifecycle ends the subscription with the activity, so no toast or callback
        // fires after the activity is gone.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(entity -> {
                    // The server's message is shown on success and refusal alike. isSuccess alone
                    // decides whether onSuccess runs, and errors show a fixed network toast
                    // without calling it.
                    ToastUtils.showShort(entity.getMsg());
                    if (entity.isSuccess()) onSuccess.run();
                }, e -> ToastUtils.showShort("网络错误"));
    }
}
