// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.yandex
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.velvovik.mediation.AdSize
import com.velvovik.mediation.MediationBannerAgent
import com.yandex.mobile.ads.nativeads.NativeAd
class d_2 {
  @JvmField var a: String? = null; @JvmField var b: String? = null; @JvmField var c: String? = null
  @JvmField var d: Drawable? = null; @JvmField var f: Drawable? = null; @JvmField var h: Double? = null
  @JvmField var i: String? = null; @JvmField var j: String? = null; @JvmField var k: String? = null
  @JvmField var l: Boolean = false; @JvmField var m: Float = 0f; @JvmField var n: String? = null
  @JvmField var o: String? = null; @JvmField var p: Int = 0; @JvmField var q: NativeAd? = null
  fun d(agent: MediationBannerAgent, size: AdSize): View = TextView(agent.context).apply { text = a } }
class e_2(placementId: String, private val context: android.content.Context) : MediationBannerAgent(placementId) {
  @JvmField var loadError: String? = null
  override fun getContext() = context
  override fun onAdFailedToLoad(message: String, code: Int, delay: Int) { loadError = "$code: $message" } }
