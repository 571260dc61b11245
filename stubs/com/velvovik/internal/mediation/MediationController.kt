// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.mediation
import ads.AdType
import com.velvovik.mediation.AdAgent
import java.lang.ref.WeakReference
class ActivityHolder { var target: WeakReference<*>? = null }
class Waterfall { val units: List<Any> = emptyList(); var position = 0 }
class Bidding { val units: List<Any> = emptyList(); var pending: Any? = null; val job: kotlinx.coroutines.Job = kotlinx.coroutines.Job() }
class AdUnit { val mediationSettings: Any? = null; lateinit var interstitial: MediationController; val lastPageAd: Any? = null }
class MediationController(val adType: AdType) {
  val adTypeName: String get() = adType.name
  var adUnit: AdUnit? = null
  val activityHolder = ActivityHolder()
  val waterfall = Waterfall()
  val bidding = Bidding()
  var state = 0
  fun onFailure(agent: AdAgent, cause: Exception) {}
  fun findReadyAgent(): AdAgent? = null
  fun continueLoading() {}
  fun detachAgent(agent: AdAgent) {}
}
