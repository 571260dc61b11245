// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.rewarded
import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.*
class Reward(val amount: Int, val type: String)
interface RewardedAdEventListener { fun onAdShown(); fun onAdFailedToShow(adError: AdError); fun onAdDismissed(); fun onAdClicked(); fun onAdImpression(impressionData: ImpressionData?); fun onRewarded(reward: Reward) }
interface RewardedAdLoadListener { fun onAdLoaded(rewarded: RewardedAd); fun onAdFailedToLoad(error: AdRequestError) }
class RewardedAd { fun setAdEventListener(l: RewardedAdEventListener?) {}; fun show(activity: Activity) {} }
class RewardedAdLoader(context: Context) { fun setAdLoadListener(l: RewardedAdLoadListener?) {}; fun loadAd(c: AdRequestConfiguration) {} }
