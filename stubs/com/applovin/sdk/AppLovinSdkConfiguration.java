// Stand-in for the AppLovin SDK, which is not served: just the members the app calls. It never fills an ad.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
