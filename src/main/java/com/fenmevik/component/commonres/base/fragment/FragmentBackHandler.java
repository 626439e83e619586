package com.fenmevik.component.commonres.base.fragment;

/**
 * A fragment that wants the back press; true when it used it.
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
