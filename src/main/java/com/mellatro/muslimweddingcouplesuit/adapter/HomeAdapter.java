/*
 * Shows frame thumbnails in a list and, on a tap, stores the chosen frame bitmap in the
 * application object and opens the single or couple editor. A tap counter kept on the application
 * object decides when an interstitial comes first. The interstitial is tried from Google Mobile
 * Ads, then AppLovin MAX, then StartApp. For the first two ads, navigation runs later from the
 * ad's close or failure callback. The frameType field carries the tapped item's kind from the
 * click handler to nextActivity across that delay.
 */
package com.mellatro.muslimweddingcouplesuit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mellatro.muslimweddingcouplesuit.MellatroApp;
import com.mellatro.muslimweddingcouplesuit.EditorCoupleActivity;
import com.mellatro.muslimweddingcouplesuit.EditorSingleActivity;
import com.mellatro.muslimweddingcouplesuit.R;
import com.mellatro.muslimweddingcouplesuit.model.HomeModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private Context mContext;
    private List<Object> mList;
    private MellatroApp mMellatroApp;
    /**
     * Created on the hosting activity and reloaded after each hide or display failure, so an ad
     * can be ready for a later ad tap.
     */
    private MaxInterstitialAd mMaxInterstitialAd;
    private StartAppAd startAppAd;
    /**
     * Non-null only between a successful load and the ad's dismissal or show failure; while null,
     * ad taps fall through to MAX.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Kind of the last tapped frame, set in onClick and read by nextActivity, which may run later
     * from an ad callback.
     */
    private String frameType;
    /**
     * Count of consecutive MAX load failures; it sets the backoff delay and returns to zero on a
     * successful load.
     */
    private int retryAttempt;

    /**
     * The context is cast to Activity for the ads and its application context to MellatroApp, so
     * it must be an Activity of this app.
     */
    public HomeAdapter(List<Object> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        public MyViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.ivItemFrame);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        // Runs for every holder created, so each new holder replaces both ad fields with fresh
        // instances and starts new loads.
        buildInterstitialAdmob();
        buildInterstitialMax();
        // Fetched here because the click listeners that use it are only attached in
        // onBindViewHolder, which follows holder creation.
        mMellatroApp = (MellatroApp) mContext.getApplicationContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Every list element must be a HomeModel, or this cast throws ClassCastException.
        HomeModel homeModel = (HomeModel) mList.get(i);
        myViewHolder.mImageView.setImageBitmap(homeModel.getBitmap());
        myViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item whose type is neither single nor couple leaves frameType and the stored
                // bitmap as the previous tap set them.
                if (homeModel.getType() == "single" || homeModel.getType().equals("single")) {
                    frameType = "single";
                    mMellatroApp.setBitmapFrame(homeModel.getBitmap());
                }
                if (homeModel.getType() == "couple" || homeModel.getType().equals("couple")) {
                    frameType = "couple";
                    mMellatroApp.setBitmapFrame(homeModel.getBitmap());
                }

                // An interstitial is shown on every third tap
                if (mMellatroApp.getAdInterval() % 3 == 0) {
                    // Fallback order: a loaded Google ad, then a ready MAX ad, then StartApp.
                    if (mInterstitialAd != null) {
                        // Navigation waits for the dismissal or show-failure callback, so the editor
                        // opens only after the ad closes or fails to show.
                        mInterstitialAd.show((Activity) mContext);
                    } else if (mMaxInterstitialAd.isReady()) {
                        // The editor opens from onAdHidden or onAdDisplayFailed in the MAX
                        // listener.
                        mMaxInterstitialAd.showAd();
                        Log.d("jatilog", "Home Adapter Show Inters MAX 2");
                    } else {
                        // StartApp has no callback here, so navigation follows the show call at
                        // once.
                        startAppAd.showAd(mContext);
                        nextActivity();
                    }
                } else {
                    nextActivity();
                }
                // The counter advances after the check: at 3 this tap gets an ad and moves it to
                // 4, the taps at 4 and 5 navigate directly, and the one at 6 tries an ad again.
                mMellatroApp.setAdInterval(mMellatroApp.getAdInterval() + 1);
            }
        });
    }

    /**
     * Picks the editor from frameType; the bitmap it needs was stored in MellatroApp by onClick
     * before any ad was shown.
     */
    public void nextActivity() {
        if (frameType == "single" || frameType.equals("single")) {
            mContext.startActivity(new Intent(mContext, EditorSingleActivity.class));
        }
        if (frameType == "couple" || frameType.equals("couple")) {
            mContext.startActivity(new Intent(mContext, EditorCoupleActivity.class));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void buildInterstitialAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; until onAdLoaded fires, mInterstitialAd stays null and ad taps
        // use MAX or StartApp.
        InterstitialAd.load(mContext, mContext.getString(R.string.inters_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("jatilog", "Home Adapter onAdLoaded");
                        // Attached on load because this callback is where navigation happens once
                        // the ad is dismissed or fails to show.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared because the ad is used once; no new Google ad is
                                // requested here, so later ad taps go to MAX.
                                mInterstitialAd = null;
                                Log.d("TAG", "Home Adapter The ad was dismissed.");
                                nextActivity();
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                nextActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "Home Adapter The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("jatilog", loadAdError.getMessage());
                        // Leaves the field null so taps skip straight to the MAX and StartApp
                        // options.
                        mInterstitialAd = null;
                    }
                });
    }

    public void buildInterstitialMax() {
        // Both ad objects cast mContext to Activity; any other context throws ClassCastException
        // here.
        startAppAd = new StartAppAd((Activity) mContext);
        mMaxInterstitialAd = new MaxInterstitialAd(mContext.getString(R.string.max_inters), (Activity) mContext);
        mMaxInterstitialAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, final MaxError error) {
                // Retry with exponential backoff, capped at 64 seconds
                retryAttempt++;
                // Example: the first failure waits 2 s, the third waits 8 s, and from the sixth on
                // Math.min keeps the exponent at 6, so 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                // A Handler made with no arguments uses the current thread's looper, so the reload
                // is posted back to the thread that received the failure.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMaxInterstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, final MaxError error) {
                // Requests a fresh ad for the next ad tap, then continues to the editor because
                // this tap was not served.
                mMaxInterstitialAd.loadAd();
                nextActivity();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloads for the next ad tap, then opens the editor that was held back while the
                // ad showed.
                mMaxInterstitialAd.loadAd();
                nextActivity();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
        // First load; its failures enter the retry loop in onAdLoadFailed.
        mMaxInterstitialAd.loadAd();
    }
}
