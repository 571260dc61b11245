// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.bidding
import android.content.Context
import com.velvovik.mediation.AdSize
import java.util.UUID
import org.json.JSONStringer
/** Writes the opening parts of an OpenRTB request; the bidder closes each scope it is handed. */
class BidRequest(val context: Context, val size: AdSize?) {
  fun d(): JSONStringer = JSONStringer().`object`().key("id").value(UUID.randomUUID().toString()).key("imp").array()
  fun e(tagId: String, bidFloor: Double?, currency: String?, s: JSONStringer) { s.`object`().key("id").value("1").key("tagid").value(tagId) }
  fun c(a: String, b: String, s: JSONStringer) { s.key("app").`object`().key("bundle").value(context.packageName) }
  fun f(s: JSONStringer) { s.key("user").`object`() }
}
