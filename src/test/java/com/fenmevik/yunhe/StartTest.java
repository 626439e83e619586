package com.fenmevik.yunhe;

import android.os.Looper;
import android.view.View;

import com.fenmevik.yunhe.mvp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher activity against the server stand-in; prints its first screen. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheHomeContainer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View container = activity.findViewById(R.id.main_container);
        assertNotNull(container);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("server: " + server.baseUrl() + "\nfirst screen:\n" + texts(container));
    }
}
