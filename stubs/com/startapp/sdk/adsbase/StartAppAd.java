// Stand-in for the StartApp SDK, which is not served: just the members the app calls. It shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void showAd(Context context) {
    }
}
