// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation.bidding
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInfo
import org.json.JSONObject
/** BidResponse (obfuscated name kept): price-only, full and JSON forms. */
class b_2(@JvmField val bidId: String?, @JvmField val currency: String?, @JvmField val price: Double, @JvmField val adm: String?, @JvmField val flags: Int) {
  constructor(price: Double) : this(null, null, price, null, 0)
  constructor(json: JSONObject, bidId: String, price: Double) : this(bidId, null, price, null, 0) { this.json = json }
  @JvmField var json: JSONObject? = null
  fun buildUrl(key: String, bidId: String?, price: Double, loss: Int): String? = json?.optString(key)?.takeIf { it.isNotEmpty() }
}
class AuctionNotice(val price: Double, private val winner: Boolean) { fun isWinner() = winner }
class AdError(val code: Int, message: String?) : Exception(message)
abstract class BiddingUnit(val placementId: String, val type: Int, val data: MediationInfo) {
  var bidResponse: b_2? = null
  var expiresAt: Long = 0L
  open fun getBidToken(): String? = null
  abstract fun requestBid(request: BidRequest)
  abstract fun createAgent(): MediationAgent
  @Throws(org.json.JSONException::class) open fun onNotice(notice: AuctionNotice) {}
  /** Outcome of the last bid request: the bid it won with, or the error it failed with. */
  @JvmField var requestResult: Any? = null
  fun onRequestFailed(message: String, code: Int, delay: Int) { requestResult = AdError(code, message) }
  fun onRequestSuccess() { requestResult = bidResponse }
  /** Sends a bid request body to the ad exchange; with no network here it is kept as (url, body). */
  @JvmField var sent: Pair<String, String>? = null
  fun o(url: String, body: String) { sent = Pair(url, body) }
  fun adError(code: Int): AdError = AdError(code, null)
  fun onAdFailedToLoad(error: AdError) {}
}
