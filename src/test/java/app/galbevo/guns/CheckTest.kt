/*
 * Checks the app's start-up check against a local server on port 18080 that refuses the check and
 * answers with the update URL. The first test follows the refused check from the splash to the
 * check screen and its button, which opens the URL or shows a toast when no browser is found. The
 * second test builds requests and feeds replies straight to RunnableTask's delivery, then reads
 * CheckConfig after each reply.
 */
package app.galbevo.guns

import android.content.Intent
import app.galbevo.guns.AppTesting.events
import app.galbevo.guns.AppTesting.idle
import app.galbevo.guns.AppTesting.idleUntil
import app.galbevo.guns.AppTesting.start
import app.galbevo.prison.escape.mod.R
import app.tasks.RunnableTask
import config.CheckConfig
import errors.RequestErrorListener
import java.io.IOException
import kotlin.jvm.internal.Ref
import net.Response
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import responses.RequestResponseListener
import server.CheckServer
import toolbox.StringRequest

/** The check server's stand-in runs on the port of the app's check URL placeholder. */
@RunWith(RobolectricTestRunner::class)
class CheckTest {
    companion object {
        const val UPDATE = "http://127.0.0.1:18080/update"
        /**
         * The server lives for the whole class, so both tests and the app's own check at start all
         * reach it.
         */
        private lateinit var server: CheckServer
        @BeforeClass @JvmStatic fun serve() { server = CheckServer(18080, UPDATE).start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test fun refusedCheckLeadsToTheCheckScreenWhoseButtonOpensTheUrl() {
        // The app's check completes off the main thread, so the test idles until checkFailed turns
        // true.
        idleUntil { CheckConfig.checkFailed }
        assertEquals(UPDATE, CheckConfig.url)
        // Reset before the splash starts, so that it does not reuse a state left behind by another
        // test.
        AppTesting.newSplash()
        val splash = start(SplashActivity::class.java)
        // Five seconds of idling lets the splash finish and start the check screen.
        idle(5)
        assertEquals(CheckActivity::class.java.name, AppTesting.next(splash))
        val check = start(CheckActivity::class.java)
        check.binding!!.button.performClick()
        val opened = shadowOf(check).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to UPDATE, opened.action to opened.dataString)
        // With activity checking on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the intent, so the second click takes the not-found path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        check.binding!!.button.performClick()
        assertEquals(check.getString(R.string.browser_not_found), ShadowToast.getTextOfLatestToast())
    }

    private fun deliver(body: String?) {
        val url = Ref.ObjectRef<String>().apply { element = "http://127.0.0.1:18080/check" }
        // The listener shares the url ref with the request; a null body gives a Response that
        // carries only an IOException.
        val request = StringRequest(url.element, RequestResponseListener(url, 2), RequestErrorListener(0))
        val response = if (body == null) Response(null, IOException("refused")) else Response(JSONObject(body), null)
        RunnableTask(null, request, response, RunnableTask.TYPE_DELIVER_RESPONSE).run()
    }

    @Test fun repliesSetTheCheckResult() {
        // Status true with a url clears checkFailed and stores the url.
        deliver("""{"status":true,"url":"u"}""")
        assertEquals(false to "u", CheckConfig.checkFailed to CheckConfig.url)
        // An empty object counts as a refusal and clears the url.
        deliver("{}")
        assertEquals(true to "", CheckConfig.checkFailed to CheckConfig.url)
        deliver("""{"status":true}""")
        // Status true with no url clears checkFailed but keeps the empty url, and the failed
        // request after it changes neither value.
        deliver(null)
        assertEquals(false to "", CheckConfig.checkFailed to CheckConfig.url)
        // A status that is not a boolean is logged as load_check_error with the request URL and
        // leaves checkFailed as it was.
        deliver("""{"status":[1]}""")
        val event = events().last()
        assertEquals("load_check_error" to "http://127.0.0.1:18080/check", event.first to event.second!!.getString("url"))
        assertEquals(false, CheckConfig.checkFailed)
    }
}
