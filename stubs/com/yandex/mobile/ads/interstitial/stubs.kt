// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.interstitial
import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.*
interface InterstitialAdEventListener { fun onAdShown(); fun onAdFailedToShow(adError: AdError); fun onAdDismissed(); fun onAdClicked(); fun onAdImpression(impressionData: ImpressionData?) }
interface InterstitialAdLoadListener { fun onAdLoaded(interstitialAd: InterstitialAd); fun onAdFailedToLoad(error: AdRequestError) }
/** Shows once: shown and impression at once, then dismissed; a second show fails. */
class InterstitialAd(val adUnitId: String) {
  private var listener: InterstitialAdEventListener? = null
  private var shown = false
  fun setAdEventListener(l: InterstitialAdEventListener?) { listener = l }
  fun show(activity: Activity) {
    if (shown) { listener?.onAdFailedToShow(AdError("Ad has already been shown")); return }
    shown = true
    AdServer.showOverlay(activity, { listener?.onAdClicked() }) { listener?.onAdDismissed() }
    listener?.onAdShown()
    listener?.onAdImpression(ImpressionData("{\"adUnitId\":\"$adUnitId\"}"))
  }
}
class InterstitialAdLoader(context: Context) {
  private var listener: InterstitialAdLoadListener? = null
  fun setAdLoadListener(l: InterstitialAdLoadListener?) { listener = l }
  /**
   * The configuration's bidding data and parameters are ignored; the Yandex SDK sends them with
   * the ad request.
   */
  fun loadAd(c: AdRequestConfiguration) { AdServer.load(c.adUnitId, { listener?.onAdLoaded(InterstitialAd(c.adUnitId)) }) { listener?.onAdFailedToLoad(it) } }
}
