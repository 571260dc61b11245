// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.rewarded
import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.*
class Reward(val amount: Int, val type: String)
interface RewardedAdEventListener { fun onAdShown(); fun onAdFailedToShow(adError: AdError); fun onAdDismissed(); fun onAdClicked(); fun onAdImpression(impressionData: ImpressionData?); fun onRewarded(reward: Reward) }
interface RewardedAdLoadListener { fun onAdLoaded(rewarded: RewardedAd); fun onAdFailedToLoad(error: AdRequestError) }
/** Shows once: shown and impression at once, then rewarded and dismissed; a second show fails. */
class RewardedAd(val adUnitId: String) {
  private var listener: RewardedAdEventListener? = null
  private var shown = false
  fun setAdEventListener(l: RewardedAdEventListener?) { listener = l }
  fun show(activity: Activity) {
    if (shown) { listener?.onAdFailedToShow(AdError("Ad has already been shown")); return }
    shown = true
    // The reward is always one of type reward here; the Yandex SDK reports the amount and type set
    // up for the ad unit.
    AdServer.showOverlay(activity, { listener?.onAdClicked() }) { listener?.onRewarded(Reward(1, "reward")); listener?.onAdDismissed() }
    listener?.onAdShown()
    listener?.onAdImpression(ImpressionData("{\"adUnitId\":\"$adUnitId\"}"))
  }
}
class RewardedAdLoader(context: Context) {
  private var listener: RewardedAdLoadListener? = null
  fun setAdLoadListener(l: RewardedAdLoadListener?) { listener = l }
  fun loadAd(c: AdRequestConfiguration) { AdServer.load(c.adUnitId, { listener?.onAdLoaded(RewardedAd(c.adUnitId)) }) { listener?.onAdFailedToLoad(it) } }
}
