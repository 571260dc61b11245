// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.mediation
import ads.AdType
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.MediationAgent
import java.lang.ref.WeakReference
class ActivityHolder { var target: WeakReference<*>? = null }
class Waterfall { val units: MutableList<Any> = ArrayList(); var position = 0 }
/** No bidding round runs unless one is started: the job is complete. */
class Bidding { val units: List<Any> = emptyList(); var pending: Any? = null; val job: kotlinx.coroutines.Job = kotlinx.coroutines.Job().apply { complete() } }
class AdUnit { val mediationSettings: Any? = null; lateinit var interstitial: MediationController; val lastPageAd: Any? = null }
/** One ad type's loader: the waterfall's agents, the first loaded one shown. */
class MediationController(val adType: AdType) {
  val adTypeName: String get() = adType.name
  var adUnit: AdUnit? = null
  val activityHolder = ActivityHolder()
  val waterfall = Waterfall()
  val bidding = Bidding()
  var state = 0
  var lastFailure: Exception? = null
  fun onFailure(agent: AdAgent, cause: Exception) { lastFailure = cause }
  fun findReadyAgent(): AdAgent? = waterfall.units.firstOrNull { it is MediationAgent && it.isAdCached() } as AdAgent?
  fun continueLoading() { waterfall.units.filterIsInstance<MediationAgent>().filter { !it.isAdCached() }.forEach { it.requestAd() } }
  fun detachAgent(agent: AdAgent) { waterfall.units.remove(agent) }
}
