/*
 * Checks the more-apps tab against AppsServer. The grid must list each app the server returns,
 * stay empty when the proxy points at a closed port, and turn a tap into a store page and a posted
 * like. moreApps selects the second tab and waits until the grid has an adapter, which the
 * empty-grid test expects it to get even when the server can't be reached.
 */
package com.dorraro.king.bhaijan.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appsserver.AppsServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    static RecyclerView moreApps(start main) {
        ((TabLayout) main.findViewById(R.id.king_tabs)).getTabAt(1).select();
        RecyclerView grid = main.findViewById(R.id.kingadd);
        // waitFor keeps running the looper, so the load that fills the grid can finish.
        Launch.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void gridShowsEveryAppFromTheServer() throws Exception {
        RecyclerView grid = moreApps(Launch.main());
        // Three names are checked below, so the test waits until three rows are laid out.
        Launch.waitFor(() -> grid.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.kingappname)).getText().toString());
        }
        assertEquals(List.of("Shayari Book", "Daily Quotes", "Jokes Hub"), names);
    }

    @Test
    public void serverDownLeavesAnEmptyGrid() throws Exception {
        Intent fromSplash = Launch.opened(Launch.splash());
        // A server socket opened on port 0 and closed at once leaves a port that nothing listens
        // on, so requests through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // This is set after the splash has run, and main(Intent) does not call useAppsServer
            // again, so only the main screen's request meets the closed port.
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        RecyclerView grid = moreApps(Launch.main(fromSplash));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensStorePageAndPostsALike() throws Exception {
        start main = Launch.main();
        RecyclerView grid = moreApps(main);
        Launch.waitFor(() -> grid.getChildCount() == 3);
        View second = grid.getChildAt(1);
        // The centre of the second cell, in grid coordinates, since getLeft and getTop are
        // relative to the grid.
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and an up at one spot 50 ms apart form a short tap, not a drag or a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.quotes", store.getDataString());
        // The like goes to the tapped app's id (2), not to its like count (7).
        Launch.waitFor(() -> AppsServer.LIKES.containsKey("2") || AppsServer.LIKES.containsKey("7"));
        assertEquals(Integer.valueOf(1), AppsServer.LIKES.get("2"));
    }
}
