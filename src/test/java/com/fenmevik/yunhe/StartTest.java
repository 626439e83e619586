package com.fenmevik.yunhe;

import android.os.Looper;
import android.view.View;

import com.fenmevik.yunhe.mvp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher activity against the server stand-in brings up the home with the
 * server's tabs; prints its first screen.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheHomeWithTheServersFirstTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View container = activity.findViewById(R.id.main_container);
        assertNotNull(container);
        String firstTab = server.data().getAsJsonObject("menus").getAsJsonObject("1")
                .getAsJsonArray("sub").get(0).getAsJsonObject().get("name").getAsString();
        waitFor(() -> texts(container).contains(firstTab));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("server: " + server.baseUrl() + "\nfirst screen:\n" + texts(container));
    }
}
