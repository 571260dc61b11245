// Stand-in for the InMobi SDK: called members only.
package com.inmobi.ads
import org.json.JSONObject
class AdMetaInfo(val creativeID: String?, val bidInfo: JSONObject) { val bid: Double get() = bidInfo.optDouble("bid", 0.0) }
class InMobiAdRequestStatus(val statusCode: Int, val message: String?)
