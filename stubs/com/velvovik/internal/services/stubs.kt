// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.services
import android.app.Activity
import android.os.Bundle
class Analytics { var flags: Int = 0; var cpmMultiplier: Float = 1f; fun logEvent(bundle: Bundle, name: String) {} }
class ShowGuard { var blockedUntil: Long = 0L }
class NetworkState { fun isAvailable(): Boolean = true }
open class ActivityProvider { fun startTracking(): Activity? = null }
object Services {
  val analytics = Analytics()
  var showGuard: ShowGuard? = null
  var debugLogging = false
  var activityTracker: Any? = null
  val network = NetworkState()
  fun isPaused() = false
  fun isIntegrationCheck() = false
}
