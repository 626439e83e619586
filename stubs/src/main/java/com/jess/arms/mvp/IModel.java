// Stand-in for MVPArms (com.jess.arms, not served): the model type.
package com.jess.arms.mvp;

/** Stand-in for MVPArms' IModel (library not served). */
public interface IModel {
    void onDestroy();
}
