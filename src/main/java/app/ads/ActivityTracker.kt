package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityTracker(
    private val registeredActivities: Set<Class<*>>,
    private val onActivityShown: (Activity) -> Unit,
) : Application.ActivityLifecycleCallbacks {

    private var lastActivityName: String? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // True when the previous resume was the same class, as after returning from background or
        // a recreate; arriving from another activity does not count.
        val isAfterResumed = lastActivityName == activity.javaClass.name
        if (isAfterResumed && activity.javaClass in registeredActivities) {
            onActivityShown(activity)
        }
        // Updated for every activity, registered or not.
        lastActivityName = activity.javaClass.name
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}
}
