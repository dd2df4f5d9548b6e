/*
 * Opens MainActivity through the welcome screen and checks each of its tabs under Robolectric.
 * Home must show one grid cell per frame in the single and couple asset folders, and a quote and
 * author pair found in the English quote file. A tap on a cell must start the editor that matches
 * the frame's shape, with the tapped bitmap kept in MellatroApp. Ideas must show one titled card
 * per category and pass the tapped position on, and Tips must list every page and load the tapped
 * one.
 */
package com.mellatro.muslimweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Selecting the menu item switches tabs through a posted fragment transaction. Idling the main
     * looper runs it, so the tab's views exist before the caller looks them up.
     */
    private static void showTab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The images are decoded through temp files in the cache; none may stay there or stay open. */
    private static void assertNoTempFileKept(Context context) throws IOException {
        // The path is made canonical so it compares with the targets of the descriptor links,
        // which name resolved paths.
        String cache = context.getCacheDir().getCanonicalPath();
        assertEquals(0, context.getCacheDir().list().length);
        // Lists the process's open file descriptors through /proc; each is a link to what it has
        // open, and none may lead into the cache.
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path descriptor : descriptors) {
                if (Files.isSymbolicLink(descriptor)) {
                    assertFalse(Files.readSymbolicLink(descriptor).toString().startsWith(cache));
                }
            }
        }
    }

    @Test
    public void homeShowsEveryFrameAndAQuoteWithItsAuthor() throws Exception {
        MainActivity main = WelcomeActivityTest.startMain();
        RecyclerView grid = main.findViewById(R.id.rvSingle);
        // One cell per asset file: for example, 5 single and 3 couple frames must give 8 cells.
        assertEquals(main.getAssets().list("single").length + main.getAssets().list("couple").length,
                grid.getAdapter().getItemCount());

        String quote = ((TextView) main.findViewById(R.id.tvQuote)).getText().toString();
        String author = ((TextView) main.findViewById(R.id.tvAuthor)).getText().toString();
        JSONArray quotes = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/quotes/en/quote.json")), "UTF-8"));
        boolean found = false;
        for (int i = 0; i < quotes.length(); i++) {
            JSONObject entry = quotes.getJSONObject(i);
            // An entry counts only when both strings match it, so a quote and an author taken from
            // different entries fail.
            found |= entry.getString("quote").equals(quote) && entry.getString("author").equals(author);
        }
        assertTrue(quote + " / " + author, found);
        assertNoTempFileKept(main);
    }

    @Test
    public void tapOnAFrameOpensItsEditorWithTheFrameKept() {
        MainActivity main = WelcomeActivityTest.startMain();
        MellatroApp app = (MellatroApp) main.getApplication();
        RecyclerView grid = main.findViewById(R.id.rvSingle);
        // Every cell must be attached, so the loop below can tap each one.
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
        // Taps 1 to 4: the third goes through the interstitial path, where no ad fills.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView frame = grid.getChildAt(i).findViewById(R.id.ivItemFrame);
            frame.performClick();
            Bitmap bitmap = ((BitmapDrawable) frame.getDrawable()).getBitmap();
            // The single frames are portrait, the couple frames landscape.
            Class<?> editor = bitmap.getWidth() < bitmap.getHeight() ? EditorSingleActivity.class : EditorCoupleActivity.class;
            // getNextStartedActivity takes the intent off the queue, so each tap is checked
            // against its own start.
            assertEquals(editor.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The frame kept in the app must be the same instance as the tapped cell's bitmap.
            assertSame(bitmap, app.getBitmapFrame());
        }
    }

    @Test
    public void ideasShowsItsCategoriesAndATapOpensOne() throws IOException {
        MainActivity main = WelcomeActivityTest.startMain();
        showTab(main, R.id.ideasFragment);
        // The view is built again on the same fragment, as when it comes back from the back stack.
        FragmentManager fragments = main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment).getChildFragmentManager();
        Fragment ideas = fragments.getPrimaryNavigationFragment();
        // commitNow runs the detach and the attach at once, so the fragment's view is torn down
        // and rebuilt before the list is looked up below.
        fragments.beginTransaction().detach(ideas).commitNow();
        fragments.beginTransaction().attach(ideas).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = main.findViewById(R.id.rvIdeas);
        int categories = Integer.parseInt(main.getString(R.string.ideas_category));
        assertNoTempFileKept(main);
        assertEquals(categories, cards.getAdapter().getItemCount());
        for (int i = 0; i < categories; i++) {
            TextView title = cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvIdeasTitle);
            // Titles are numbered from 1: the card at position 0 must read IDEAS 1.
            assertEquals("IDEAS " + (i + 1), title.getText().toString());
        }

        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IdeasListActivity.class.getName(), intent.getComponent().getClassName());
        // The card's adapter position, not its title number, is passed in the "position" extra.
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void tipsListsEveryPageAndATapShowsIt() throws Exception {
        MainActivity main = WelcomeActivityTest.startMain();
        showTab(main, R.id.tipsFragment);
        ListView list = main.findViewById(R.id.lvTips);
        String[] pages = main.getAssets().list("tips/url");
        assertEquals(pages.length, list.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            // The pages must be in the same order as the asset listing, with the extension
            // stripped: for example, a.html is shown as a.
            assertEquals(pages[i].replace(".html", ""), list.getAdapter().getItem(i));
        }

        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TipsDetailActivity.class.getName(), intent.getComponent().getClassName());
        TipsDetailActivity detail = Robolectric.buildActivity(TipsDetailActivity.class, intent).setup().get();
        WebView page = detail.findViewById(R.id.wvDetail);
        // The page is loaded from the asset folder by URL, using its full file name, extension
        // included.
        assertEquals("file:///android_asset/tips/url/" + pages[1], shadowOf(page).getLastLoadedUrl());
    }
}
