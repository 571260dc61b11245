// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation.bidding
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInfo
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
/** BidResponse (obfuscated name kept): price-only, full and JSON forms. */
class b_2(@JvmField val bidId: String?, @JvmField val currency: String?, @JvmField val price: Double, @JvmField val adm: String?, @JvmField val flags: Int) {
  constructor(price: Double) : this(null, null, price, null, 0)
  constructor(json: JSONObject, bidId: String, price: Double) : this(bidId, null, price, null, 0) { this.json = json }
  @JvmField var json: JSONObject? = null
  /** The notice URL under key, with the auction macros filled in. */
  fun buildUrl(key: String, bidId: String?, price: Double, loss: Int): String? = json?.optString(key)?.takeIf { it.isNotEmpty() }
    ?.replace("\${AUCTION_ID}", bidId ?: "")?.replace("\${AUCTION_PRICE}", price.toString())?.replace("\${AUCTION_LOSS}", loss.toString())
}
class AuctionNotice(val price: Double, private val winner: Boolean) { fun isWinner() = winner }
class AdError(val code: Int, message: String?) : Exception(message)
abstract class BiddingUnit(val placementId: String, val type: Int, val data: MediationInfo) {
  var bidResponse: b_2? = null
  var expiresAt: Long = 0L
  /** Why the last bid request failed; null after a bid. */
  var error: AdError? = null
  open fun getBidToken(): String? = null
  abstract fun requestBid(request: BidRequest)
  abstract fun createAgent(): MediationAgent
  @Throws(org.json.JSONException::class) open fun onNotice(notice: AuctionNotice) {}
  fun onRequestFailed(message: String, code: Int, delay: Int) { bidResponse = null; error = AdError(code, message) }
  fun onRequestSuccess() { error = null }
  /** Posts an OpenRTB request body; the first seatbid's first bid becomes the bid response. */
  fun o(url: String, body: String) {
    val answer = transport(url, body)
    val bid = if (answer.isEmpty()) null else JSONObject(answer).optJSONArray("seatbid")?.optJSONObject(0)?.optJSONArray("bid")?.optJSONObject(0)
    if (bid == null) {
      onRequestFailed("No bid", 3, -1)
    } else {
      bidResponse = b_2(bid, bid.optString("id"), bid.optDouble("price"))
      onRequestSuccess()
    }
  }
  fun adError(code: Int): AdError = AdError(code, null)
  fun onAdFailedToLoad(error: AdError) { bidResponse = null; this.error = error }
  companion object {
    /** Sends a request body and returns the answer; tests may route it elsewhere. */
    var transport: (String, String) -> String = ::httpPost
    fun httpPost(url: String, body: String): String {
      val connection = URL(url).openConnection() as HttpURLConnection
      try {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return if (connection.responseCode == 200) connection.inputStream.bufferedReader().use { it.readText() } else ""
      } finally {
        connection.disconnect()
      }
    }
  }
}
