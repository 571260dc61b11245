// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.common
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import com.yandex.mobile.ads.banner.BannerAdSize
class AdRequest private constructor(val biddingData: String?, val parameters: Map<String, String>) {
  class Builder {
    private var biddingData: String? = null
    private var parameters: Map<String, String> = emptyMap()
    fun setBiddingData(d: String): Builder = apply { biddingData = d }
    fun setParameters(p: Map<String, String>): Builder = apply { parameters = p }
    fun build(): AdRequest = AdRequest(biddingData, parameters)
  }
}
class AdRequestConfiguration(val adUnitId: String, val biddingData: String?, val parameters: Map<String, String>)
class AdRequestError(val code: Int, val description: String)
class AdError(val description: String)
class ImpressionData(val rawData: String)
enum class AdType { BANNER, INTERSTITIAL, REWARDED, APP_OPEN_AD, NATIVE, UNKNOWN }
class BidderTokenRequestConfiguration private constructor(val adType: AdType, val parameters: Map<String, String>, val bannerAdSize: BannerAdSize?) {
  class Builder(val adType: AdType) {
    private var parameters: Map<String, String> = emptyMap()
    private var bannerAdSize: BannerAdSize? = null
    fun setParameters(p: Map<String, String>): Builder = apply { parameters = p }
    fun setBannerAdSize(s: BannerAdSize): Builder = apply { bannerAdSize = s }
    fun build() = BidderTokenRequestConfiguration(adType, parameters, bannerAdSize)
  }
}
/** The token encodes the request's ad type, banner size and parameters; an unknown ad type gets none. */
object BidderTokenLoader {
  fun loadBidderToken(context: Context, config: BidderTokenRequestConfiguration, listener: (String?) -> Unit) {
    val size = config.bannerAdSize?.let { "${it.width}x${it.height}" } ?: ""
    val token = if (config.adType == AdType.UNKNOWN) null
      else Base64.encodeToString("${config.adType}|$size|${config.parameters}".toByteArray(), Base64.NO_WRAP)
    Handler(Looper.getMainLooper()).post { listener(token) }
  }
}
/** The ad server: fills only the ad units a test adds; any other request fails as with no network. */
object AdServer {
  val filled = HashSet<String>()
  internal fun load(adUnitId: String?, onLoaded: () -> Unit, onFailed: (AdRequestError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
      if (adUnitId in filled) onLoaded() else onFailed(AdRequestError(3, "Network error"))
    }
  }
  /** A full-screen ad over the activity: a click on it is a click; it closes on the next main-loop turn. */
  internal fun showOverlay(activity: Activity, onClick: () -> Unit, onClose: () -> Unit) {
    val root = activity.findViewById<ViewGroup>(android.R.id.content)
    val overlay = View(activity)
    overlay.setOnClickListener { onClick() }
    root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    Handler(Looper.getMainLooper()).post { root.removeView(overlay); onClose() }
  }
}
