// Stand-in for the AdMob SDK, which is not served: just the members the app calls. It never fills an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
