// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.banner
import android.content.Context
import com.yandex.mobile.ads.common.*
interface BannerAdEventListener { fun onAdLoaded(); fun onAdFailedToLoad(error: AdRequestError); fun onAdClicked(); fun onLeftApplication(); fun onReturnedToApplication(); fun onImpression(data: ImpressionData?) }
class BannerAdSize(val width: Int, val height: Int, val inline: Boolean) { companion object {
  fun inlineSize(context: Context, width: Int, height: Int) = BannerAdSize(width, height, true)
  fun fixedSize(context: Context, width: Int, height: Int) = BannerAdSize(width, height, false) } }
class BannerAdView(context: Context) : android.widget.FrameLayout(context) {
  fun setBannerAdEventListener(l: BannerAdEventListener?) {}
  fun destroy() {}
  fun setAdUnitId(id: String) {}
  fun setAdSize(s: BannerAdSize) {}
  fun loadAd(r: AdRequest) {}
}
