// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.inmobi
import com.inmobi.ads.InMobiAdRequestStatus
import com.velvovik.mediation.bidding.BiddingUnit
// the InMobi bidder: s holds the winning ad source's name
class f_2 : BiddingUnit("", 0, com.velvovik.mediation.MediationInfo()) {
  @JvmField var s: String? = null
  override fun requestBid(request: com.velvovik.internal.bidding.BidRequest) {}
  override fun createAgent(): com.velvovik.mediation.MediationAgent = throw UnsupportedOperationException("InMobi agent")
}
object h_2 { @JvmStatic fun a(status: InMobiAdRequestStatus): Int = status.statusCode }
