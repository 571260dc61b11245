// Stand-in for the AppLovin SDK: called members only.
package com.applovin.mediation.nativeAds; public class MaxNativeAd {}
