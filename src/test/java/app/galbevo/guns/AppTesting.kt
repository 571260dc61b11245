package app.galbevo.guns

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import app.galbevo.common.AppState
import app.galbevo.common.SplashState
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the app's tests. */
object AppTesting {
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until [done] holds, for work on other threads (billing, network). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { idle() }

    /** The class of the next activity [activity] started. */
    fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** Back to the splash's first-create state of a new process (the app keeps it process-wide). */
    fun newSplash() {
        AppState.readyState.value = false
        AppState.progressState.value = 0
        AppState.loadingState.value = SplashState.Loading
    }

    /** Events logged to the Firebase stand-in, with their parameters. */
    fun events(): List<Pair<String, Bundle?>> = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
}
