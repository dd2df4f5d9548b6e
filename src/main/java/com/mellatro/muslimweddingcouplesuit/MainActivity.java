/*
 * Hosts the main screen: a banner ad, plus a bottom navigation bar bound to the navigation graph
 * in nav_fragment, so tapping a tab switches the destination shown there. Pressing back opens the
 * promotion screen and closes this one instead of returning to an earlier screen.
 */
package com.mellatro.muslimweddingcouplesuit;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.mellatro.muslimweddingcouplesuit.utils.AdsManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {
    private AdsManager mAdsManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Banner Ads
        mAdsManager = new AdsManager(this);
        mAdsManager.buildBannerAdmob();

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_fragment);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this, PromoteActivity.class));
        // finish removes this activity from the back stack, so leaving the promotion screen does
        // not come back here.
        finish();
    }
}
