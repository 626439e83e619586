// Stand-in for MVPArms (com.jess.arms, not served): its lifecycle binding (over RxLifecycle).
package com.jess.arms.utils;

import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Stand-in for MVPArms' RxLifecycleUtils (library not served): binds a chain to the destruction of
 * the view's activity or fragment, through trello's RxLifecycle.
 */
public final class RxLifecycleUtils {
    public static final String DESTROY = "destroy";

    /** What BaseActivity and BaseFragment give: the stream of their lifecycle events. */
    public interface Lifecycleable {
        BehaviorSubject<String> provideLifecycleSubject();
    }

    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        Observable<String> lifecycle = view instanceof Lifecycleable
                ? ((Lifecycleable) view).provideLifecycleSubject() : Observable.never();
        return RxLifecycle.bindUntilEvent(lifecycle, DESTROY);
    }
}
