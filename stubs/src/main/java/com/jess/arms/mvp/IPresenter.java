// Stand-in for MVPArms (com.jess.arms, not served): the presenter type.
package com.jess.arms.mvp;

/** Stand-in for MVPArms' IPresenter (library not served). */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
