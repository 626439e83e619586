package com.fenmevik.component.commonsdk.utils;

import android.app.Application;

/** Holds the Application for the shared utilities; the Application calls init at its start. */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
