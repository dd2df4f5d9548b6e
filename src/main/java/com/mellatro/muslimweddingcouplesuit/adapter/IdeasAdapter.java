/*
 * Lists idea images as cards titled with 1-based numbers and, on a tap, opens IdeasListActivity
 * with the tapped 0-based position as the "position" extra. A tap counter on the application
 * object decides when an interstitial comes first. The interstitial is tried from Google Mobile
 * Ads, then AppLovin MAX, then StartApp. The listPosition field keeps the tapped position until
 * navigation, which for the first two ads runs later from their close or failure callbacks.
 */
package com.mellatro.muslimweddingcouplesuit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mellatro.muslimweddingcouplesuit.MellatroApp;
import com.mellatro.muslimweddingcouplesuit.IdeasListActivity;
import com.mellatro.muslimweddingcouplesuit.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IdeasAdapter extends RecyclerView.Adapter<IdeasAdapter.MyViewHolder> {

    private Context mContext;
    private List<Object> mList;
    private MellatroApp mMellatroApp;
    /**
     * Created on the hosting activity and reloaded after each hide or display failure so an ad can
     * be ready for a later ad tap.
     */
    private MaxInterstitialAd mMaxInterstitialAd;
    private StartAppAd startAppAd;
    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show; while null,
     * ad taps fall through to MAX.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Held in a field because nextActivity can run after onClick returns, from an ad callback.
     */
    private int listPosition;
    /**
     * Count of consecutive MAX load failures; it sets the backoff delay and is reset on a
     * successful load.
     */
    private int retryAttempt;

    /**
     * The context is cast to Activity for the ads and its application context to MellatroApp, so
     * it must be an Activity of this app.
     */
    public IdeasAdapter(Context context, List<Object> objectList) {
        this.mContext = context;
        this.mList = objectList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTextView;
        CardView mCardView;
        public MyViewHolder(View view) {
            super(view);
            mCardView = view.findViewById(R.id.cardView);
            mImageView = view.findViewById(R.id.ivIdeas);
            mTextView = view.findViewById(R.id.tvIdeasTitle);
        }
    }

    @NonNull
    @Override
    public IdeasAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ideas, parent, false);
        // Runs for each holder created, so every new holder replaces both ad fields and starts
        // fresh loads.
        buildInterstitialAdmob();
        buildInterstitialMax();
        // Fetched here because the click listeners that read it are only attached in
        // onBindViewHolder, after holder creation.
        mMellatroApp = (MellatroApp) mContext.getApplicationContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        // Every list element must be a Bitmap, or this cast throws ClassCastException.
        myViewHolder.mImageView.setImageBitmap((Bitmap) mList.get(position));
        // Titles count from 1: position 0 shows IDEAS 1.
        myViewHolder.mTextView.setText("IDEAS " + (position + 1));
        myViewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before any ad is shown so a delayed callback still opens the list at this
                // card.
                listPosition = position;
                // An interstitial is shown on every third tap
                if (mMellatroApp.getAdInterval() % 3 == 0) {
                    // Fallback order: a loaded Google ad, then a ready MAX ad, then StartApp.
                    if (mInterstitialAd != null) {
                        // Navigation waits for the dismissal or show-failure callback, so the list
                        // opens only after the ad closes or fails to show.
                        mInterstitialAd.show((Activity) mContext);
                    } else if (mMaxInterstitialAd.isReady()) {
                        // The list opens from onAdHidden or onAdDisplayFailed in the MAX listener.
                        mMaxInterstitialAd.showAd();
                        Log.d("jatilog", "Show Inters MAX");
                    } else {
                        // StartApp has no callback here, so navigation follows the show call at
                        // once.
                        startAppAd.showAd(mContext);
                        nextActivity();
                    }
                } else {
                    nextActivity();
                }
                // The counter advances after the check: at 6 this tap gets an ad and moves it to
                // 7, taps at 7 and 8 navigate directly, and the one at 9 tries an ad.
                mMellatroApp.setAdInterval(mMellatroApp.getAdInterval() + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void nextActivity() {
        Intent intent = new Intent(mContext, IdeasListActivity.class);
        // Carries the 0-based adapter position, not the 1-based number shown in the title.
        intent.putExtra("position", listPosition);
        mContext.startActivity(intent);
    }

    public void buildInterstitialAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; until onAdLoaded fires, ad taps use MAX or StartApp.
        InterstitialAd.load(mContext, mContext.getString(R.string.inters_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("jatilog", "onAdLoaded");
                        // Attached on load because navigation for this ad happens in these
                        // callbacks.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared because the ad is used once; no new Google ad is
                                // requested here, so later ad taps go to MAX.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                nextActivity();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                nextActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("jatilog", loadAdError.getMessage());
                        // Leaves the field null so taps go to the MAX and StartApp options.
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
                // Example: the first failure waits 2 s, the second 4 s, and from the sixth on the
                // exponent stays at 6, giving 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                // A Handler made with no arguments uses the current thread's looper, so the reload
                // is posted back to that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMaxInterstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, final MaxError error) {
                // Requests a fresh ad for the next ad tap, then opens the list because this tap
                // was not served.
                mMaxInterstitialAd.loadAd();
                nextActivity();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloads for the next ad tap, then opens the list that was held back while the ad
                // showed.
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
