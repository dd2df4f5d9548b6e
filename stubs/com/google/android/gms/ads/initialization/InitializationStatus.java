// Stand-in for the AdMob SDK, which is not served: just the members the app calls. It never fills an ad.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
