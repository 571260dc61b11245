// Stand-in for the ironSource SDK: called members only.
package com.ironsource
import android.app.Activity
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
class a5_2 { companion object { @JvmStatic fun b(owner: a5_2, listener: ImpressionDataListener, data: ImpressionData) { listener.onImpressionSuccess(data) } } }
class an { @JvmField var last: AdapterNativeAdData? = null; companion object { @JvmStatic fun P(owner: an, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder) { owner.last = data } } }
class cl { @JvmField var last: String? = null; companion object { @JvmStatic fun u(owner: cl, activity: Activity, name: String) { owner.last = name } } }
class n4_2 { @JvmField var last: String? = null
  object c { @JvmStatic fun b(owner: n4_2, name: String, d: d_2) { owner.last = name } }
  class d_2 }
