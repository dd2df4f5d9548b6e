/*
 * Checks PromoteActivity against a local HTTP server that serves stubs/promote, with the address
 * given through the promote.url system property. The first app of apps.json must fill the banner
 * and open its store page, the rest must fill the grid, and a failed fetch must show a toast. The
 * screen is reached by pressing back on MainActivity, which must finish it and start
 * PromoteActivity.
 */
package com.mellatro.muslimweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.StaticFileServer;

@RunWith(RobolectricTestRunner.class)
public class PromoteActivityTest {
    /**
     * Loopback address on the server's default port, so requests go only to this machine.
     */
    private static final String SERVER = "http://127.0.0.1:" + StaticFileServer.DEFAULT_PORT;
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server runs for the whole class and is stopped in stopServer.
        server = StaticFileServer.start(new File("stubs/promote"), StaticFileServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @After
    public void clearAddress() {
        // The property is cleared after each test so the address one test sets does not reach the
        // next.
        System.clearProperty("promote.url");
    }

    /** Back on the main screen, as a user would. */
    private static PromoteActivity openFromMain() {
        MainActivity main = WelcomeActivityTest.startMain();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
    }

    /** Volley answers on the main looper: run it until done, for ten seconds at the most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the ten seconds. When time runs out the loop simply returns,
        // and the caller's assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bannerAndGridShowThePromotedApps() throws Exception {
        System.setProperty("promote.url", SERVER + "/apps.json");
        PromoteActivity promote = openFromMain();
        TextView banner = promote.findViewById(R.id.tv_promote);
        // Non-empty banner text is taken as the sign that the reply has been handled.
        waitFor(() -> banner.getText().length() > 0);
        JSONArray apps = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/promote/apps.json")), "UTF-8"));
        assertEquals(apps.getJSONObject(0).getString("title"), banner.getText().toString());

        RecyclerView grid = promote.findViewById(R.id.rv_promote);
        Set<String> expected = new HashSet<>();
        Set<String> shown = new HashSet<>();
        // Entries from index 1 on fill the grid, so entry i sits at adapter position i - 1. Sets
        // are compared, so title order is not checked.
        for (int i = 1; i < apps.length(); i++) {
            expected.add(apps.getJSONObject(i).getString("title"));
            TextView title = grid.findViewHolderForAdapterPosition(i - 1).itemView.findViewById(R.id.tv_title);
            shown.add(title.getText().toString());
        }
        assertEquals(apps.length() - 1, grid.getAdapter().getItemCount());
        assertEquals(expected, shown);

        promote.findViewById(R.id.cv_promote).performClick();
        Intent store = shadowOf(promote).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        // The store link uses the entry's url field as the package id.
        assertEquals("https://play.google.com/store/apps/details?id=" + apps.getJSONObject(0).getString("url"), store.getDataString());
    }

    @Test
    public void failedFetchAsksToCheckTheConnection() throws Exception {
        // A file the served folder does not hold, so the fetch fails.
        System.setProperty("promote.url", SERVER + "/missing.json");
        Robolectric.buildActivity(PromoteActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
