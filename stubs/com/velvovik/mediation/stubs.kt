// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.velvovik.sdk.nativead.CASNativeView
class AdSize(val width: Int, val height: Int, val mode: Int)
abstract class MediationBannerAgent(placementId: String) : MediationAgent(placementId) {
  private var view: View? = null
  open fun getView(): View? = view
  fun getSize(): AdSize = AdSize(320, 50, 0)
  fun createAdaptiveLayout(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(1, 1)
  fun setView(view: View?) { this.view = view }
  override fun requestAd() {}
}
abstract class MediationNativeAdContent {
  open fun registerView(container: CASNativeView) {}
  open fun destroy() {}
  open fun createAdChoicesContentView(context: Context): View? = null
  open fun createMediaContentView(context: Context): View? = null
}
class MediationInfo
