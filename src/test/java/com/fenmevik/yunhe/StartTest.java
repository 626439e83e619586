/*
 * Builds the launcher MainActivity under Robolectric and reads the expected screen from the
 * server's data: the first tab in menu "1"'s sub list, and the first item title of the column with
 * that tab's id. It waits until the main container's text holds both the tab name and that title,
 * then prints the server address and the text.
 */
package com.fenmevik.yunhe;

import android.os.Looper;
import android.view.View;

import com.fenmevik.stubserver.StubServer;
import com.fenmevik.yunhe.mvp.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher activity against the server stand-in brings up the home with the
 * server's tabs and the first column's news; prints its first screen.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheHomeWithTheServersFirstTabAndItsNews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View container = activity.findViewById(R.id.main_container);
        assertNotNull(container);
        JsonObject tab = server.data().getAsJsonObject("menus").getAsJsonObject("1").getAsJsonArray("sub").get(0).getAsJsonObject();
        JsonObject column = StubServer.find(server.data().getAsJsonArray("columns"), "id", StubServer.str(tab, "id"));
        // This throws if the column has no block or the first block has no item, so the seed data
        // must hold at least one of each.
        String firstNews = column.getAsJsonArray("blocks").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString();
        waitFor(() -> texts(container).contains(StubServer.str(tab, "name")) && texts(container).contains(firstNews));
        // Runs the main looper's queued work so that the printed text shows the screen after it
        // settles.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("server: " + server.baseUrl() + "\nfirst screen:\n" + texts(container));
    }
}
