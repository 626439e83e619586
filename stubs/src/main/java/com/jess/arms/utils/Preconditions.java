// Stand-in for MVPArms (com.jess.arms, not served): its argument checks.
package com.jess.arms.utils;

/** Stand-in for MVPArms' Preconditions (library not served). */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
