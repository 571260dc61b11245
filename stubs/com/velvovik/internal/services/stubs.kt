// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.services
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
class Analytics {
  var flags: Int = 0; var cpmMultiplier: Float = 1f
  val events = ArrayList<Pair<String, Bundle>>()
  fun logEvent(bundle: Bundle, name: String) { events.add(name to bundle) }
}
class ShowGuard { var blockedUntil: Long = 0L }
class NetworkState { fun isAvailable(): Boolean = true }
/** Knows the resumed activity once registered on the application. */
open class ActivityProvider : Application.ActivityLifecycleCallbacks {
  private var current: WeakReference<Activity>? = null
  fun startTracking(): Activity? = current?.get()
  override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }
  override fun onActivityPaused(activity: Activity) { if (current?.get() === activity) current = null }
  override fun onActivityCreated(activity: Activity, state: Bundle?) {}
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}
}
object Services {
  val analytics = Analytics()
  var showGuard: ShowGuard? = null
  var debugLogging = false
  var activityTracker: Any = ActivityProvider()
  val network = NetworkState()
  fun isPaused() = false
  fun isIntegrationCheck() = false
}
