/*
 * Adds a standard-size AdMob banner to the banner_container frame of the given activity, using the
 * unit id from the banner_id string, and requests an ad for it.
 */
package com.mellatro.muslimweddingcouplesuit.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mellatro.muslimweddingcouplesuit.R;

/**
 * Fills the banner container of a screen's layout with an AdMob banner.
 */
public class AdsManager {
    private Activity mActivity;

    public AdsManager(Activity activity) {
        this.mActivity = activity;
    }

    public void buildBannerAdmob() {
        // The activity's layout must already be set. Each call adds one more AdView to the
        // container.
        FrameLayout bannerContainer = mActivity.findViewById(R.id.banner_container);
        AdView adView = new AdView(mActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(mActivity.getString(R.string.banner_id));
        bannerContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
