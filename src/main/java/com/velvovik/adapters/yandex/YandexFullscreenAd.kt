/*
 * Handles Yandex interstitial and rewarded ads in one agent chosen by adFormat. The value 0
 * selects interstitial and any other value selects rewarded for loading, showing and the cache
 * check. requestAd goes through requestMainThread to onRequestMainThread, which creates the
 * matching loader with this agent as listener. The loaded callback stores the ad in the untyped ad
 * field. showAd casts the field back, attaches this agent as event listener and shows the ad.
 * Dismissal maps to closed and a reward to completed; an impression posts the billing URL before
 * YandexUtils handles the data.
 */
package com.velvovik.adapters.yandex

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.velvovik.sdk.base.CASHandler
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

public class YandexFullscreenAd(
    var adFormat: Int,
    placement: String,
    val biddingData: String?,
    val impressionUrl: String?
) : MediationAgent(placement), InterstitialAdEventListener, InterstitialAdLoadListener,
    RewardedAdEventListener, RewardedAdLoadListener {

    init {
        setWaitForPayments(true)
        setShowWithoutNetwork(false)
    }

    // Format 1 is rewarded, any other value is interstitial
    constructor(placement: String, adFormat: Int)
            : this(if (adFormat == 1) 1 else 0, placement, null, null)

    /**
     * Holds either an InterstitialAd or a RewardedAd, set by the matching onAdLoaded and cleared
     * by disposeAd.
     */
    var ad: Any? = null

    override fun isAdCached(): Boolean {
        // An ad of the other type than adFormat expects counts as not cached.
        return super.isAdCached() && if (adFormat == 0) {
            ad is InterstitialAd
        } else {
            ad is RewardedAd
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        ad = null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        if (adFormat == 0) {
            // The loader is a local object, not kept; only the loaded ad is stored, through the
            // callback.
            InterstitialAdLoader(context).let {
                it.setAdLoadListener(this)
                it.loadAd(YandexUtils.createRequest(placementId, biddingData))
            }
        } else {
            RewardedAdLoader(context).let {
                it.setAdLoadListener(this)
                it.loadAd(YandexUtils.createRequest(placementId, biddingData))
            }
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexUtils.notifyLoadFailed(this, error)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        ad = interstitialAd
        onAdLoaded()
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        ad = rewardedAd
        onAdLoaded()
    }

    override fun showAd(activity: Activity) {
        if (adFormat == 0) {
            val interstitialAd = ad as? InterstitialAd
            if (interstitialAd == null) {
                onAdNotReadyToShow()
            } else {
                // The event listener is attached only at show time, so show events are tied to
                // this agent only once showing starts.
                interstitialAd.setAdEventListener(this)
                interstitialAd.show(activity)
            }
        } else {
            val rewardedAd = ad as? RewardedAd
            if (rewardedAd == null) {
                onAdNotReadyToShow()
            } else {
                rewardedAd.setAdEventListener(this)
                rewardedAd.show(activity)
            }
        }
    }

    override fun onAdFailedToShow(adError: AdError) {
        // The Yandex AdError is turned into an Exception that keeps only its description.
        onAdFailedToShow(Exception(adError.description))
    }

    override fun onAdDismissed() {
        onAdClosed()
    }

    override fun onAdImpression(data: ImpressionData?) {
        val url = impressionUrl
        // The billing task is posted only when an impression URL was supplied by a winning bid.
        if (url != null) CASHandler.post(BillingUrlTask(url, 0))
        YandexUtils.handleImpression(this, data)
    }

    override fun onRewarded(reward: Reward) {
        onAdCompleted()
    }
}
