// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.interstitial
import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.*
interface InterstitialAdEventListener { fun onAdShown(); fun onAdFailedToShow(adError: AdError); fun onAdDismissed(); fun onAdClicked(); fun onAdImpression(impressionData: ImpressionData?) }
interface InterstitialAdLoadListener { fun onAdLoaded(interstitialAd: InterstitialAd); fun onAdFailedToLoad(error: AdRequestError) }
class InterstitialAd { fun setAdEventListener(l: InterstitialAdEventListener?) {}; fun show(activity: Activity) {} }
class InterstitialAdLoader(context: Context) { fun setAdLoadListener(l: InterstitialAdLoadListener?) {}; fun loadAd(c: AdRequestConfiguration) {} }
