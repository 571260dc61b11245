package app.dispatch

import android.app.Application
import android.graphics.drawable.ShapeDrawable
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.WorkDatabase
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import app.ads2.AnalyticsTracker
import app.core.Analytics
import app.tasks.RunnableTask
import com.google.firebase.analytics.FirebaseAnalytics
import config.CheckConfig
import core.ResultListener
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import mediation.SignalsCallback
import net.Response
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import requests.Dispatcher
import responses.RequestResponseListener
import scheduling.WorkTracker
import signals.SignalsResult
import sliders.SliderHolder
import widgets.TickSlider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunnableTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val seen = ArrayList<Any?>()
    private val listener = ResultListener { id, b -> seen += "$id $b" }
    private val signals = object : SignalsCallback {
        override fun onSignalsCollected(signals: String) { seen += signals }
        override fun onSignalsCollectionFailed(error: String) { seen += "failed $error" }
    }

    /** Delivers a check reply as the request queue does. */
    private fun deliver(json: String?): String {
        // deliverError records "error"; the failure test expects it only for a reply with no JSON,
        // and before the next runnable runs.
        val request = object : Dispatcher(RequestResponseListener(Ref.ObjectRef<String>().apply { element = "http://u" }, 2)) {
            override fun deliverError() { seen += "error" }
        }
        // A null json yields a Response with no body and an exception in its place.
        val response = Response(json?.let(::JSONObject), if (json == null) Exception() else null)
        // The runnable passed first runs after each delivery, so "next" follows every delivered
        // reply in seen.
        RunnableTask(Runnable { seen += "next" }, request, response, RunnableTask.TYPE_DELIVER_RESPONSE).run()
        return "${CheckConfig.checkFailed} ${CheckConfig.url} ${request.finished}"
    }

    @Test
    fun typesActOnTheirInputs() {
        // A true status with a url leaves checkFailed false, stores the url and marks the request
        // done.
        assertEquals("false https://u done", deliver("""{"status":true,"url":"https://u"}"""))

        // Type 2 hands 42 from the Callable to the Consumer through the main-looper handler, so
        // the looper must idle before seen holds it.
        RunnableTask(Handler(Looper.getMainLooper()), Callable { 42 }, Consumer<Any?> { seen += it }, 2).run()
        shadowOf(Looper.getMainLooper()).idle()

        RunnableTask(SettableFuture.create<Boolean>().apply { set(false) }, listener, "w1", 3).run()
        // Type 13 with a null first argument sends a non-empty map as JSON text and ignores the
        // second field.
        RunnableTask(null, signals, SignalsResult(mapOf("a" to 1), "ignored"), 13).run()
        assertEquals(listOf("next", 42, "w1 false", """{"a":1}"""), seen)

        val db = WorkDatabase.create(app, { it.run() }, true)
        val spec = WorkSpec("id", "W").apply { constraints = Constraints(NetworkType.CONNECTED) }
        db.workSpecDao().insertWorkSpec(spec)
        val replaced = ArrayList<Any>()
        val tracker = WorkTracker(object : WorkConstraintsTracker {
            override fun replace(workSpecs: Iterable<WorkSpec>) { replaced.add(workSpecs.toList()) }
            override fun reset() {}
        })
        // Type 6 reads the work spec by id from the database, hands it to the constraints tracker
        // in a single replace call and keeps it under its id.
        RunnableTask(tracker, db, "id", 6).run()
        assertEquals(listOf(listOf(spec)), replaced)
        assertEquals(spec, tracker.workSpecsById["id"])

        // Ticks of 6 over 10 steps need 60, more than the slider's 50
        val flushed = ArrayList<List<Throwable>>()
        val slider = TickSlider(app).apply {
            activeTickMarkDrawable = ShapeDrawable().apply { intrinsicWidth = 4 }
            inactiveTickMarkDrawable = ShapeDrawable().apply { intrinsicWidth = 6 }
            maxValue = 10
            layout(0, 0, 50, 10)
        }
        val holder = SliderHolder(SliderHolder.ErrorBinding { flushed += it })
        // Running the check twice still yields one flushed list with one message, so repeated runs
        // do not pile up duplicate errors.
        repeat(2) { RunnableTask(holder, null, slider, 21).run() }
        assertEquals(listOf("Slider ticks overlap each other."), flushed.single().map { it.message })
    }

    @Test
    fun badInputsBecomeFailures() {
        // A false status marks the check failed and clears url to empty, which shows as the double
        // space.
        assertEquals("true  done", deliver("""{"status":false}"""))
        CheckConfig.url = "kept"
        Analytics.instance = AnalyticsTracker(app)
        // A status that is not a boolean leaves both checkFailed and url as they were and logs
        // load_check_error with the request URL.
        assertEquals("true kept done", deliver("""{"status":[1]}"""))
        val (event, params) = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("load_check_error http://u", "$event ${params!!.getString("url")}")
        // A missing reply likewise leaves both values unchanged.
        assertEquals("true kept done", deliver(null))

        // A Callable that throws still reaches the Consumer, with null, which is the null in the
        // expected list.
        RunnableTask(Handler(Looper.getMainLooper()), Callable { error("x") }, Consumer<Any?> { seen += it }, 2).run()
        shadowOf(Looper.getMainLooper()).idle()
        val failed = SettableFuture.create<Boolean>().apply { setException(Exception()) }
        // A future that failed is reported to the listener as true.
        RunnableTask(failed, listener, "w1", 3).run()
        RunnableTask(null, signals, SignalsResult(emptyMap(), "E"), 13).run()
        // An empty map with error E reports the failure E; with no error it reports an empty
        // signals string instead.
        RunnableTask(null, signals, SignalsResult(emptyMap(), null), 13).run()
        assertEquals(listOf("next", "next", "error", "next", null, "w1 true", "failed E", ""), seen)
    }
}
