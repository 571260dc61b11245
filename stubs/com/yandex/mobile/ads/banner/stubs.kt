// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.banner
import android.content.Context
import com.yandex.mobile.ads.common.*
interface BannerAdEventListener { fun onAdLoaded(); fun onAdFailedToLoad(error: AdRequestError); fun onAdClicked(); fun onLeftApplication(); fun onReturnedToApplication(); fun onImpression(data: ImpressionData?) }
class BannerAdSize(val width: Int, val height: Int, val inline: Boolean) { companion object {
  fun inlineSize(context: Context, width: Int, height: Int) = BannerAdSize(width, height, true)
  fun fixedSize(context: Context, width: Int, height: Int) = BannerAdSize(width, height, false) } }
/** A loaded banner counts an impression once on screen; a click on it is a click. */
class BannerAdView(context: Context) : android.widget.FrameLayout(context) {
  private var listener: BannerAdEventListener? = null
  var unitId: String? = null
  var bannerSize: BannerAdSize? = null
  private var loaded = false
  private var impressed = false
  init { setOnClickListener { if (loaded) listener?.onAdClicked() } }
  fun setBannerAdEventListener(l: BannerAdEventListener?) { listener = l }
  fun destroy() { listener = null; loaded = false }
  fun setAdUnitId(id: String) { unitId = id }
  fun setAdSize(s: BannerAdSize) { bannerSize = s }
  /**
   * The request's bidding data and parameters are ignored and only the ad unit decides the fill;
   * the Yandex SDK sends them with the ad request.
   */
  fun loadAd(r: AdRequest) {
    AdServer.load(unitId, {
      loaded = true
      listener?.onAdLoaded()
      if (isAttachedToWindow) impression()
    }) { listener?.onAdFailedToLoad(it) }
  }
  override fun onAttachedToWindow() { super.onAttachedToWindow(); if (loaded) impression() }
  private fun impression() {
    if (!impressed) { impressed = true; listener?.onImpression(ImpressionData("{\"adUnitId\":\"$unitId\"}")) }
  }
}
