// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.common
import android.content.Context
class AdRequest private constructor() { class Builder { fun setBiddingData(d: String): Builder = this; fun setParameters(p: Map<String, String>): Builder = this; fun build(): AdRequest = AdRequest() } }
class AdRequestConfiguration(val adUnitId: String, val biddingData: String?, val parameters: Map<String, String>)
class AdRequestError(val code: Int, val description: String)
class AdError(val description: String)
class ImpressionData(val rawData: String)
enum class AdType { BANNER, INTERSTITIAL, REWARDED, APP_OPEN_AD, NATIVE, UNKNOWN }
class BidderTokenRequestConfiguration private constructor() {
  class Builder(val adType: AdType) {
    fun setParameters(p: Map<String, String>): Builder = this
    fun setBannerAdSize(s: com.yandex.mobile.ads.banner.BannerAdSize): Builder = this
    fun build() = BidderTokenRequestConfiguration()
  }
}
object BidderTokenLoader { fun loadBidderToken(context: Context, config: BidderTokenRequestConfiguration, listener: (String?) -> Unit) {} }
