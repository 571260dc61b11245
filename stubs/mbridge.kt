// Stand-in for the Mintegral SDK: called members only.
package com.mbridge.msdk.mbbid.out
import android.content.Context
class BidLossCode private constructor(val code: Int) { companion object { @JvmStatic fun bidPriceNotHighest() = BidLossCode(102) } }
class BidResponsed(private val price: String, private val bidToken: String?, private val bidId: String?, private val cur: String?) {
  @JvmField var lossCode: BidLossCode? = null
  fun getPrice(): String = price; fun getBidToken(): String? = bidToken; fun getBidId(): String? = bidId; fun getCur(): String? = cur
  /**
   * Only records the loss code and ignores the context; Mintegral's version sends the loss notice.
   */
  fun sendLossNotice(context: Context?, code: BidLossCode) { lossCode = code } }
