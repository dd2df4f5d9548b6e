package com.mellatro.muslimweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void showTab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsEveryFrameAndAQuoteWithItsAuthor() throws Exception {
        MainActivity main = WelcomeActivityTest.startMain();
        RecyclerView grid = main.findViewById(R.id.rvSingle);
        assertEquals(main.getAssets().list("single").length + main.getAssets().list("couple").length,
                grid.getAdapter().getItemCount());

        String quote = ((TextView) main.findViewById(R.id.tvQuote)).getText().toString();
        String author = ((TextView) main.findViewById(R.id.tvAuthor)).getText().toString();
        JSONArray quotes = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/quotes/en/quote.json")), "UTF-8"));
        boolean found = false;
        for (int i = 0; i < quotes.length(); i++) {
            JSONObject entry = quotes.getJSONObject(i);
            found |= entry.getString("quote").equals(quote) && entry.getString("author").equals(author);
        }
        assertTrue(quote + " / " + author, found);
    }

    @Test
    public void tapOnAFrameOpensItsEditorWithTheFrameKept() {
        MainActivity main = WelcomeActivityTest.startMain();
        MellatroApp app = (MellatroApp) main.getApplication();
        RecyclerView grid = main.findViewById(R.id.rvSingle);
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
        // Taps 1 to 4: the third goes through the interstitial path, where no ad fills.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView frame = grid.getChildAt(i).findViewById(R.id.ivItemFrame);
            frame.performClick();
            Bitmap bitmap = ((BitmapDrawable) frame.getDrawable()).getBitmap();
            // The single frames are portrait, the couple frames landscape.
            Class<?> editor = bitmap.getWidth() < bitmap.getHeight() ? EditorSingleActivity.class : EditorCoupleActivity.class;
            assertEquals(editor.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertSame(bitmap, app.getBitmapFrame());
        }
    }

    @Test
    public void ideasShowsItsCategoriesAndATapOpensOne() {
        MainActivity main = WelcomeActivityTest.startMain();
        showTab(main, R.id.ideasFragment);
        RecyclerView cards = main.findViewById(R.id.rvIdeas);
        int categories = Integer.parseInt(main.getString(R.string.ideas_category));
        assertEquals(categories, cards.getAdapter().getItemCount());
        for (int i = 0; i < categories; i++) {
            TextView title = cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvIdeasTitle);
            assertEquals("IDEAS " + (i + 1), title.getText().toString());
        }

        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IdeasListActivity.class.getName(), intent.getComponent().getClassName());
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
            assertEquals(pages[i].replace(".html", ""), list.getAdapter().getItem(i));
        }

        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TipsDetailActivity.class.getName(), intent.getComponent().getClassName());
        TipsDetailActivity detail = Robolectric.buildActivity(TipsDetailActivity.class, intent).setup().get();
        WebView page = detail.findViewById(R.id.wvDetail);
        assertEquals("file:///android_asset/tips/url/" + pages[1], shadowOf(page).getLastLoadedUrl());
    }
}
