/*
 * Presents a Vungle NativeAd as a mediation banner. requestAd creates and loads a NativeAd on the
 * activity and keeps it in bannerAd. onAdLoaded accepts only that ad, then in a block posted
 * through CASHandler.main it wraps the ad in a VungleNativeAd and takes getAdContainer's result as
 * the banner view. disposeAd passes the wrapper to destroyMainThread, which reaches
 * onDestroyMainThread to destroy it; playback failures are reported through the same path as load
 * failures.
 */
package com.velvovik.adapters.vungle

import android.view.View
import com.velvovik.mediation.MediationBannerAgent
import com.velvovik.sdk.base.CASHandler
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import com.vungle.ads.i1_2
import errors.VungleErrors

public class VungleBannerAd(
    placement: String,
    val adMarkup: String?
) : MediationBannerAgent(placement), i1_2 {

    public var bannerAd: NativeAd? = null

    public var nativeAd: VungleNativeAd? = null

    private var view: View? = null

    public override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(nativeAd)
        nativeAd = null
        bannerAd = null
        view = null
    }

    override fun getView(): View? {
        return view
    }

    public override fun isAdCached(): Boolean {
        // Stays false until the posted block in onAdLoaded has built the wrapper, even after the
        // base class reports cached.
        return super.isAdCached() && nativeAd != null
    }

    override fun onAdClicked(baseAd: BaseAd) {
        onAdClicked()
    }

    override fun onAdEnd(baseAd: BaseAd) {
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        VungleErrors.reportLoadError(this, adError)
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // Playback errors go to load-failure reporting, not to a show failure.
        onAdFailedToLoad(baseAd, adError)
    }

    override fun onAdImpression(baseAd: BaseAd) {
        onAdRevenuePaid()
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // requestAd overwrites bannerAd, so a callback from an earlier or replaced NativeAd is
        // dropped here.
        if (bannerAd != baseAd) {
            return
        }
        setCreativeIdentifier(baseAd.creativeId)
        CASHandler.main(10) {
            // disposeAd may clear bannerAd before this deferred block runs; in that case nothing
            // is built or reported.
            val ad = bannerAd ?: return@main
            val content = VungleNativeAd()
            content.nativeAd = ad
            nativeAd = content

            // With no container the load fails with an internal error, and view and getView stay
            // null.
            getAdContainer(context = findActivity())?.let { container ->
                view = container
                onAdLoaded()
            } ?: onAdFailedToLoad(internalError("Cannot find activity"))
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
    }

    public override fun requestAd() {
        NativeAd(findActivity(), placementId).let {
            it.setAdListener(this)
            it.setAdOptionsPosition(1)
            it.load(adMarkup)
            // The listener is set before load, so callbacks use the onAdLoaded identity check
            // against this field.
            bannerAd = it
        }
    }

    public override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Only VungleNativeAd targets are destroyed here; other targets get only the base
        // handling.
        if (target is VungleNativeAd) {
            target.destroy()
        }
    }
}
