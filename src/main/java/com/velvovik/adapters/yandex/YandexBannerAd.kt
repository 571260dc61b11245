/*
 * Loads a Yandex BannerAdView for a mediation banner slot. requestAd defers to requestMainThread,
 * which reaches onRequestMainThread. That method tears down any earlier view, builds a new one
 * sized from getSize and loads it with optional bidding data. The view is stored before loading,
 * so getView and the callbacks see it. onAdLoaded resets its layout. An impression posts
 * impressionUrl to a billing task before YandexUtils handles the data. disposeAd hands the view to
 * destroyMainThread, whose onDestroyMainThread detaches the listener and destroys it.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.MediationBannerAgent
import com.velvovik.sdk.base.CASHandler
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

public class YandexBannerAd(
    placementId: String,
    val biddingData: String?,
    val impressionUrl: String?,
) : MediationBannerAgent(placementId), BannerAdEventListener {
    var bannerView: BannerAdView? = null

    init {
        setWaitForPayments(true)
    }

    override fun onRequestMainThread() {
        // A view left by an earlier request is detached and destroyed first; errors here only
        // produce a warning, so the new request goes ahead.
        var bannerView: BannerAdView? = this.bannerView
        if (bannerView != null) {
            try {
                bannerView.setBannerAdEventListener(null)
                bannerView.destroy()
            } catch (e: Throwable) {
                warning("Destroy view: $e")
            }
        }
        this.bannerView = null
        bannerView = BannerAdView(context)
        bannerView.visibility = View.VISIBLE
        // If the view does not keep VISIBLE right after it is set, the request aborts with an
        // Error before anything is stored.
        if (bannerView.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }

        this.bannerView = bannerView
        bannerView.setAdUnitId(placementId)
        // Size mode 3 selects an inline size; any other mode selects a fixed size, for example
        // mode 0 with 320 by 50 gives fixedSize(320, 50).
        bannerView.setAdSize(getSize().let { size ->
            if (size.mode == 3) BannerAdSize.inlineSize(bannerView.context, size.width, size.height)
            else BannerAdSize.fixedSize(bannerView.context, size.width, size.height)
        })
        bannerView.setBannerAdEventListener(this)
        bannerView.layoutParams = createAdaptiveLayout()

        val requestBuilder = AdRequest.Builder()
        // Bidding data is added only when present, so a non-bidding banner loads by ad unit ID
        // alone.
        if (biddingData != null) requestBuilder.setBiddingData(biddingData)
        requestBuilder.setParameters(YandexUtils.parameters)
        bannerView.loadAd(requestBuilder.build())
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexUtils.notifyLoadFailed(this, error)
    }

    override fun onAdLoaded() {
        // Layout parameters are computed again once content has arrived, then the base class is
        // notified.
        bannerView?.layoutParams = createAdaptiveLayout()
        super.onAdLoaded()
    }

    override fun onImpression(data: ImpressionData?) {
        // The billing task is posted only when a winning bid has supplied a URL.
        impressionUrl?.let { CASHandler.post(BillingUrlTask(it, 0)) }
        YandexUtils.handleImpression(this, data)
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun getView(): View? {
        return bannerView
    }

    override fun disposeAd() {
        super.disposeAd()
        // The view is destroyed on the main thread and the field is cleared at once, so getView
        // returns null afterwards.
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerAdView) {
            target.setBannerAdEventListener(null)
            target.destroy()
        }
    }
}
