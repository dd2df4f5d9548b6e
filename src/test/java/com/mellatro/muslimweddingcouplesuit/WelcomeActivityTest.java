/*
 * Checks WelcomeActivity under Robolectric. Launching must set MellatroApp's ad interval to 1, and
 * Start must open MainActivity on its Home tab with an AdMob banner. Privacy must show the bundled
 * policy page in a dialog until its positive button is pressed. Back must ask for a rating: yes
 * opens the store page for this package, and the negative button finishes the screen. startMain is
 * shared with the other tests as their way into MainActivity.
 */
package com.mellatro.muslimweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * A fresh welcome screen for each test, built by launch.
     */
    private WelcomeActivity welcome;

    /** Launches the app at its welcome screen and presses Start, as a user would. */
    static MainActivity startMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnStart).performClick();
        // Start must start MainActivity. That activity is then built from the same intent, so any
        // extras it carries are kept.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Before
    public void launch() {
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void launchSetsTheAdIntervalToOne() {
        assertEquals(Integer.valueOf(1), ((MellatroApp) welcome.getApplication()).getAdInterval());
    }

    @Test
    public void startOpensMainWithHomeAndABanner() {
        MainActivity main = startMain();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(R.id.homeFragment, navigation.getSelectedItemId());
        // The bottom bar and the navigation controller must both be on Home.
        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.nav_fragment).getCurrentDestination().getId());
        ViewGroup banner = main.findViewById(R.id.banner_container);
        // Child 0 must be an AdView, the kind of view AdsManager.buildBannerAdmob adds.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void privacyShowsThePolicyUntilClosed() throws IOException {
        welcome.findViewById(R.id.btnPrivacy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.wvPrivacy);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset proves that the page the dialog loads is bundled; a missing file
        // throws IOException.
        welcome.getAssets().open("privacy.html").close();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's dismissal is sent as a message to the main looper, so the looper is run
        // before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksForARatingAndYesOpensTheStorePage() {
        welcome.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog stands between back and finishing: the screen stays until the user answers.
        assertFalse(welcome.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + welcome.getPackageName(), rate.getDataString());
    }

    @Test
    public void laterOnTheRatingFinishesTheScreen() {
        welcome.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }
}
