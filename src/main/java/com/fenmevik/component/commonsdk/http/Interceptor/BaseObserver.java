/*
 * Adapts an RxJava Observer to two callbacks. onNext hands each emitted value to onSuccess and
 * onError hands the error to onFail. Subscription and completion are ignored.
 */
package com.fenmevik.component.commonsdk.http.Interceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: onSuccess gets each value, onFail the error.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T value);

    public abstract void onFail(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }
}
