// Stand-in for the StartApp SDK, which is not served: just the members the app calls. It shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId) {
    }
}
