/*
 * Reads the app's own PackageInfo through the Application held by Utils, so Utils.init must have
 * run first. A missing version name becomes "" before the underscore.
 */
package com.fenmevik.component.commonsdk.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * The app's version name and code as "name_code", e.g. "2.0.0_200"; "" when unknown.
     */
    public static String getAppVersionAndCode() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
            return (info.versionName == null ? "" : info.versionName) + "_" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
