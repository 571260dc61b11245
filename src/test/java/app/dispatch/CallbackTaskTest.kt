/*
 * Drives CallbackTask through several of its kinds, each picked by the trailing integer or by the
 * constructor and call used, and records in seen what each target receives. The first test pairs
 * each kind with the input it acts on: a ResultReceiver, an n.h_2 listener, the g_2 registry, an
 * EmojiCompat init callback, and ad callbacks posted to the main looper. The second test covers
 * inputs that cannot be delivered as usual.
 */
package app.dispatch

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.support.v4.os.ResultReceiver
import androidx.activity.g_2
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.n_2
import app.ads2.AnalyticsTracker
import app.ads2.ShowAdCallback
import app.core.Analytics
import d.e_2
import h3.f_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tasks.CallbackTask

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackTaskTest {
    /**
     * seen belongs to the test instance, so each test starts with it empty; the first test clears
     * it midway to check the ad callbacks on their own.
     */
    private val seen = ArrayList<Any?>()

    /** Request 5 launched under key "k". */
    private fun registry(withCallback: Boolean) = g_2().apply {
        a[5] = "k"
        d += "k"
        if (withCallback) e["k"] = e_2 { seen += it }
    }

    private open inner class Callback : h3.a_2 {
        override fun e() { seen += "e" }
        override fun onComplete() { seen += "complete" }
        override fun onClosed() { seen += "closed" }
        override fun d(message: String) { seen += "d $message" }
        override fun g(ad: f_2) { seen += "g" }
    }

    @Test
    fun kindsActOnTheirInputs() {
        val extras = Bundle()
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(code: Int, data: Bundle?) { seen += code; seen += data }
        }
        CallbackTask(extras, receiver, 7, 0).run()
        CallbackTask(extras, n.h_2 { event, data -> seen += event; seen += data }, 3, 3).run()
        val reg = registry(true)
        // The result for request 5 is run twice but "R" appears once in seen, so a repeated
        // delivery for the same request must not reach the callback again.
        repeat(2) { CallbackTask(n_2("R"), reg, 5, 1).run() }
        CallbackTask(object : EmojiCompat.InitCallback() { override fun onInitialized() { seen += "init" } }, 1).run()
        assertEquals(listOf(7, extras, 3, extras, "R", "init"), seen)

        seen.clear()
        Analytics.instance = AnalyticsTracker(RuntimeEnvironment.getApplication())
        val shown = ArrayList<Boolean>()
        // With 4 and "No fill" the same lambda gets false and then true once the looper idles, and
        // the test pins that order.
        CallbackTask(ShowAdCallback(h3.g_2.AppOpen) { shown += it }).post(4, "No fill")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), shown)
        CallbackTask(Callback()).post(7, object : f_2 {})
        // The callback that also implements h3.d_2 gets both g and f for the same post(7, ...),
        // which is why two posts leave three entries.
        CallbackTask(object : Callback(), h3.d_2 { override fun f(ad: f_2) { seen += "f" } }).post(7, object : f_2 {})
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("g", "g", "f"), seen)
    }

    @Test
    fun badInputsBecomeFailures() {
        // No callback yet: the result is kept
        val reg = registry(false)
        CallbackTask(n_2("R"), reg, 5, 1).run()
        assertEquals("R", reg.f["k"])

        // A message that is not a String is only logged
        CallbackTask.dispatchCallback(Callback(), 4, 42)
        // With 4 and a message that is not a String, onClosed is still called but d is never
        // called with the value.
        assertEquals(listOf("closed"), seen)

        // A null init callback fails when the task is built, with this exact message.
        val nullCallback = runCatching { CallbackTask(null as EmojiCompat.InitCallback?, 1) }
        assertEquals("initCallback cannot be null", nullCallback.exceptionOrNull()!!.message)
        // A list where a callback is expected fails with a ClassCastException, not with the
        // null-check message above.
        val notCallback = runCatching { CallbackTask(listOf("x"), 0, null).run() }
        assertEquals(ClassCastException::class.java, notCallback.exceptionOrNull()!!.javaClass)
    }
}
