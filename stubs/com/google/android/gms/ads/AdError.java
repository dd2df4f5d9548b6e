// Stand-in for the AdMob SDK, which is not served: just the members the app calls. It never fills an ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
