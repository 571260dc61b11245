// Stand-in for the InMobi SDK: called members only.
package com.inmobi.media
import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import lambdas.Invokable
import lambdas.ValueReceiver
import org.json.JSONObject
class E0 { @JvmField var last: Any? = null; companion object { @JvmStatic fun a(owner: E0, fn: Invokable, receiver: ValueReceiver) { owner.last = fn } } }
class Qb
object Lb { @JvmField var lastUrl: String? = null; @JvmStatic fun c(url: String, headers: Map<String, String>, callback: Qb) { lastUrl = url } }
class T7
class N7 { @JvmField var last: Any? = null; companion object { @JvmStatic fun a(owner: N7, ad: T7, parent: ViewGroup) { owner.last = ad }
  @JvmStatic fun a(owner: N7, ad: m7_2, view: android.view.View) { owner.last = ad } } }
class V1
class b2_2 { @JvmField var last: V1? = null; companion object { @JvmStatic fun a(item: V1, owner: b2_2, handler: Handler) { owner.last = item } } }
class h6_2
class ea_2 { @JvmField var last: JSONObject? = null; companion object { @JvmStatic fun a(owner: ea_2, x: h6_2, json: JSONObject) { owner.last = json } } }
class hd_2 { @JvmField var last: Any? = null; companion object { @JvmStatic fun a(cfg: AdConfig.WebAssetCacheConfig, owner: hd_2, context: Context) { owner.last = cfg } } }
class rc_2 { @JvmField var last: InMobiAdRequestStatus? = null; companion object { @JvmStatic fun a(e: E0, owner: rc_2, status: InMobiAdRequestStatus) { owner.last = status } } }
object uc_2 { @JvmStatic fun b(listener: InMobiUnifiedIdInterface, json: JSONObject?, error: Error?) { listener.onFetchCompleted(json, error) } }
class ya_2
class w5_2 { @JvmField var last: ya_2? = null; companion object { @JvmStatic fun a(owner: w5_2, x: ya_2, context: Context) { owner.last = x } } }
