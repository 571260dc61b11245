/*
 * Runs a Vungle fullscreen ad as a mediation agent. requestAd builds an InterstitialAd on the
 * application context, loads it with the optional markup and stores it in ad. showAd plays the
 * stored ad or reports not ready. Listener callbacks map onto agent events: start to shown, end to
 * closed, impression to revenue paid. The class is open, but every override except requestAd is
 * final, so VungleRewardedAd can change only how the ad is created.
 */
package com.velvovik.adapters.vungle

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.InterstitialAd
import com.vungle.ads.VungleError
import com.vungle.ads.k0_2
import errors.VungleErrors

public open class VungleInterstitialAd(
    placement: String,
    val adMarkup: String?
) : MediationAgent(placement), k0_2 {

    var ad: BaseFullscreenAd? = null

    init {
        setWaitForPayments(true)
    }

    final override fun disposeAd() {
        super.disposeAd()
        ad = null
    }

    final override fun isAdCached(): Boolean {
        // Needs both the base cache state and a created ad; disposeAd clears ad, which makes this
        // false.
        return super.isAdCached() && ad != null
    }

    final override fun onAdClicked(baseAd: BaseAd) {
        onAdClicked()
    }

    final override fun onAdEnd(baseAd: BaseAd) {
        onAdClosed()
    }

    final override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        VungleErrors.reportLoadError(this, adError)
    }

    final override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // These codes are reported by message only
        when (adError.code) {
            // Every play failure is reported as a show failure, never a load failure.
            307, 10015, 10038 -> onAdFailedToShow(Error(adError.errorMessage))
            else -> onAdFailedToShow(adError)
        }
    }

    final override fun onAdImpression(baseAd: BaseAd) {
        onAdRevenuePaid()
    }

    final override fun onAdLeftApplication(baseAd: BaseAd) { }

    final override fun onAdLoaded(baseAd: BaseAd) {
        setCreativeIdentifier(baseAd.creativeId)
        onAdLoaded()
    }

    final override fun onAdStart(baseAd: BaseAd) {
        onAdShown()
    }

    override fun requestAd() {
        // Loading uses the application context; the activity arrives only later through showAd.
        context.applicationContext.let {
            val loader = InterstitialAd(it, placementId)
            loader.setAdListener(this)
            loader.load(adMarkup)
            ad = loader
        }
    }

    /**
     * The activity may be null and is passed to play unchanged; an ad is needed only to have been
     * created, not loaded.
     */
    final override fun showAd(activity: Activity?) {
        val loader = ad
        if (loader == null) {
            onAdNotReadyToShow()
        } else {
            loader.play(activity)
        }
    }
}
