/*
 * Walks the app as a launcher start would: it opens SplashActivity from a MAIN intent and follows
 * each activity the app starts, up to a limit. Each screen's visible texts are printed and, once
 * the screen has a size, it is saved as a PNG. Native graphics mode makes draw() produce real
 * pixels.
 */
package app.galbevo.guns

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Starts the app as the system would: the launcher activity, then each activity it starts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun startsFromSplashAndReachesFirstScreen() {
        val screens = follow(Intent(Intent.ACTION_MAIN).setClassName("app.galbevo.prison.escape.mod", SplashActivity::class.java.name))
        // The test passes when at least two screens were reached and the first is the splash; the
        // failure message lists the screens.
        assertTrue(screens.toString(), screens.size > 1 && screens[0] is SplashActivity)
    }

    companion object {
        /** Runs each started activity of the app in turn, printing its texts and saving a PNG of it. */
        fun follow(first: Intent, limit: Int = 5): List<Activity> {
            // The walk stops after five screens, or when no further intent is started.
            val screens = ArrayList<Activity>()
            var intent: Intent? = first
            while (intent != null && screens.size < limit) {
                // The class comes from the intent's component; the !! throws if an intent has no
                // component.
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                // Six seconds of virtual time let delayed work, such as a splash timer, start the
                // next activity.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
                screens += activity
                report(activity, screens.size)
                // Only intents for the app's own package are followed, so a chooser or another
                // app's intent ends the walk.
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == activity.packageName }
            }
            return screens
        }

        private fun report(activity: Activity, index: Int) {
            val root = activity.window.decorView
            println("screen $index: ${activity.javaClass.name} ${texts(root)}")
            // A zero width means the window was never laid out; createBitmap rejects zero sizes,
            // so no image is written.
            if (root.width == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Written to the directory in the screenshot.dir property, "target" if it is unset,
            // for example screen1-SplashActivity.png.
            File(System.getProperty("screenshot.dir", "target"), "screen$index-${activity.javaClass.simpleName}.png")
                .outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /**
         * Collects texts depth-first; a view that is not shown drops its whole subtree, and blank
         * texts are left out.
         */
        private fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
