// Stand-in for the AppLovin SDK: called members only.
package com.applovin.mediation.nativeAds;
import android.view.View;
public class MaxNativeAdView { public static void b(MaxNativeAd ad, View v) {} }
