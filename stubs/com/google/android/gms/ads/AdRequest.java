// Stand-in for the AdMob SDK, which is not served: just the members the app calls. It never fills an ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
