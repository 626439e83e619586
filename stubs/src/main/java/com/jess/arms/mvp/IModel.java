package com.jess.arms.mvp;

/** Stand-in for MVPArms' IModel (library not served). */
public interface IModel {
    void onDestroy();
}
