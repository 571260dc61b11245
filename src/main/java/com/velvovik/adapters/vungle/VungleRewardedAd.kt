/*
 * Rewarded variant that reuses the interstitial callbacks and showAd, replaces only the creation
 * of the ad with a RewardedAd, and reports onAdRewarded as completion.
 */
package com.velvovik.adapters.vungle

import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener

public class VungleRewardedAd(placement: String, adMarkup: String?)
    : VungleInterstitialAd(placement, adMarkup), RewardedAdListener {

    override fun onAdRewarded(baseAd: BaseAd) {
        onAdCompleted()
    }

    final override fun requestAd() {
        context.applicationContext.let {
            val loader = RewardedAd(it, placementId)
            loader.setAdListener(this)
            // The user ID is sent only when it is non-empty.
            if (userID.isNotEmpty()) {
                loader.setUserId(userID)
            }
            loader.load(adMarkup)
            ad = loader
        }
    }
}
