// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.sdk.nativead.CASNativeView
class AdSize(val width: Int, val height: Int, val mode: Int)
abstract class MediationBannerAgent(placementId: String) : MediationAgent(placementId) {
  private var view: View? = null
  /** The banner size, given by the core that creates the agent. */
  var adSize = AdSize(320, 50, 0)
  open fun getView(): View? = view
  fun getSize(): AdSize = adSize
  fun createAdaptiveLayout(): ViewGroup.LayoutParams {
    val density = context.resources.displayMetrics.density
    return FrameLayout.LayoutParams((adSize.width * density).toInt(), (adSize.height * density).toInt(), Gravity.CENTER)
  }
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
