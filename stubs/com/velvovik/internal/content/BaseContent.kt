// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.content
import com.velvovik.internal.mediation.MediationController
import com.velvovik.mediation.AdAgent
import tasks.CallbackTask
/** A shown ad's listener: forwards the agent's events to the app's show callback (request). */
abstract class BaseContent(val controller: MediationController, val request: h3.a_2) {
  var flags: Int = 0
  fun track(event: String, agent: AdAgent) { agent.log("Track: $event") }
  open fun onAdShown(agent: AdAgent) { CallbackTask(request).post(5, AdInfo(agent)) }
  open fun onAdClicked(agent: AdAgent) { CallbackTask(request).post(0, null) }
  open fun onAdCompleted(agent: AdAgent) { flags = flags or 4 }
  open fun onAdRevenuePaid(agent: AdAgent) { CallbackTask(request).post(6, AdInfo(agent)) }
  abstract fun onAdClosed(agent: AdAgent)
  abstract fun onShowFailed(agent: AdAgent, cause: Throwable)
}
