// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.mintegral
import android.content.Context
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.velvovik.mediation.bidding.BiddingUnit
class d_2(@JvmField val x: Context) : BiddingUnit("", 0, com.velvovik.mediation.MediationInfo()) {
  override fun requestBid(request: com.velvovik.internal.bidding.BidRequest) {}
  override fun createAgent(): com.velvovik.mediation.MediationAgent = throw UnsupportedOperationException("Mintegral agent")
  class TokenSlot { @JvmField var token: String? = null; fun setBidToken(token: String) { this.token = token } }
  @JvmField val u = TokenSlot()
  @JvmField var w: BidResponsed? = null
  fun n(message: String) { onRequestFailed(message, 3, -1) } }
