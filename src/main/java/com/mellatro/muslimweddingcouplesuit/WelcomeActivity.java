/*
 * Entry screen that starts the ad SDKs and offers start, privacy and rating actions. onCreate
 * initializes StartApp with the startapp string and turns off its splash. It sets AppLovin's
 * mediation provider to "max" before initializing it, and starts the Mobile Ads SDK; it does not
 * wait for any of them to finish. It then sets the shared ad interval in MellatroApp to 1.
 * Pressing back asks for a rating instead of leaving at once.
 */
package com.mellatro.muslimweddingcouplesuit;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class WelcomeActivity extends AppCompatActivity {
    MellatroApp mMellatroApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, getString(R.string.startapp));
        StartAppAd.disableSplash();

        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

        setContentView(R.layout.activity_welcome);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mMellatroApp = (MellatroApp) getApplication();
        // Runs each time this activity is created, so the interval is reset to 1 whenever the
        // screen is recreated.
        mMellatroApp.setAdInterval(1);

    }

    public void startClick(View view) {
        // This activity is not finished, so it stays on the back stack under MainActivity.
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
    }

    public void privacyClick(View view) {
        // The visible display frame is the window area not covered by system bars. The factor 1.0
        // makes the dialog content at least the full frame in both width and height.
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflating with the content view as parent, but without attaching it, lets the layout
        // params from dialog_privacy resolve; the builder attaches the view later.
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_privacy, viewGroup, false);
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 1.0f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 1.0f));
        builder.setView(dialogView);
        builder.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface di, final int i) {
                di.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        WebView webView = dialogView.findViewById(R.id.wvPrivacy);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webView.loadUrl("file:///android_asset/privacy.html");
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The screen stays open while the rating dialog asks; "Later" finishes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only "Later" finishes the activity. After "Yes" the dialog closes and the screen stays,
        // so pressing back again shows the dialog again.
        builder.setTitle("Please Rate Us")
                .setMessage(getString(R.string.dialog_rating))
                .setPositiveButton("Yes, I DO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // getPackageName points the link at this app's own store listing.
                        Intent intentRate = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                        // Limited to the Play Store app; if that app is missing, the same page
                        // opens in any app that can show it.
                        intentRate.setPackage("com.android.vending");
                        try {
                            startActivity(intentRate);
                        } catch (ActivityNotFoundException e) {
                            startActivity(intentRate.setPackage(null));
                        }
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
