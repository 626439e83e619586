// Stand-in for MVPArms (com.jess.arms, not served): its utilities.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

/** Stand-in for MVPArms' ArmsUtils (library not served): the calls the app makes. */
public final class ArmsUtils {
    private static AppComponent sAppComponent;

    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        sAppComponent = ((App) context.getApplicationContext()).getAppComponent();
        return sAppComponent;
    }

    /** Shows the text over the top activity (MVPArms shows a snackbar there). */
    public static void snackbarText(String text) {
        Activity top = sAppComponent.appManager().getTopActivity();
        Toast.makeText(top != null ? top : sAppComponent.application(), text, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Intent intent) {
        Activity top = sAppComponent.appManager().getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sAppComponent.application().startActivity(intent);
        }
    }
}
