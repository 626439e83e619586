// Stand-in for MVPArms (com.jess.arms, not served): the view type.
package com.jess.arms.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

/** Stand-in for MVPArms' IView (library not served): the view side of a screen. */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }

    default void launchActivity(@NonNull Intent intent) {
    }

    default void killMyself() {
    }
}
