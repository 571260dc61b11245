// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.content
import com.velvovik.internal.mediation.MediationController
import com.velvovik.mediation.AdAgent
abstract class BaseContent(val controller: MediationController, val request: h3.a_2) {
  var flags: Int = 0
  fun track(event: String, agent: AdAgent) {}
  open fun onAdShown(agent: AdAgent) {}
  open fun onAdClicked(agent: AdAgent) {}
  open fun onAdCompleted(agent: AdAgent) { flags = flags or 4 }
  open fun onAdRevenuePaid(agent: AdAgent) { tasks.CallbackTask(request).post(6, AdInfo(agent)) }
  abstract fun onAdClosed(agent: AdAgent)
  abstract fun onShowFailed(agent: AdAgent, cause: Throwable)
}
