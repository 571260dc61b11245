/*
 * MraidController is built from a target and an int kind, and the tests check one visible effect
 * for each combination: markup text, font info, forwarding of web messages, font requests,
 * calendar events, resizing, closing the browser and a shared mediation target. The second test
 * covers bad calendar JSON, which is reported rather than thrown, and an expand that is skipped
 * until the web view has an MRAID interface.
 */
package app.overlay.mraid

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.support.v4.media.d_2
import android.webkit.WebView
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.test.core.app.ApplicationProvider
import androidx.webkit.WebViewCompat
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2
import com.velvovik.adapters.exchange.rendering.views.browser.b_2
import com.velvovik.adapters.exchange.rendering.views.webview.k_2
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.c_2
import com.velvovik.internal.impl.h_2
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable
import markup.Element
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MraidControllerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun kindsComputeFromTheirInput() {
        // Kind 18 over an element renders it as an opening tag that carries its id.
        assertEquals("<div id=\"main\">", MraidController(Element("div", "main"), 18).toString())
        val font = FontInfo(Uri.EMPTY, 0, 700, true, 0)
        // A font with weight 700 and result code 0 counts as enabled, and its priority equals its
        // weight.
        assertTrue(MraidController(0).isEnabled(font))
        assertEquals(700, MraidController(0).getPriority(font))

        // web message: the boundary message's data reaches the compat listener
        val boundary = InvocationHandler { _, m, args ->
            when (m.name) {
                "getData" -> "fromData"
                "getPorts" -> arrayOf<InvocationHandler>()
                "getOrCreatePeer" -> (args[0] as Callable<*>).call()
                else -> null
            }
        }
        var got: String? = null
        val listener = WebViewCompat.WebMessageListener { _, message, _, _, _ -> got = message.data }
        // The same handler is passed for both boundary arguments.
        MraidController(listener, 0).onPostMessage(WebView(app), boundary, Uri.EMPTY, true, boundary)
        assertEquals("fromData", got)

        // font request: the provider package's signature is the one certificate set
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // The font provider's package is installed with a single signature made of the bytes
            // 0x01 and 0x02.
            packageName = "com.fonts"; signatures = arrayOf(Signature("0102"))
        })
        val request = MraidController().buildFontRequest(ProviderInfo().apply { authority = "fonts.auth"; packageName = "com.fonts" }, app.packageManager)
        assertEquals("fonts.auth", request.providerAuthority)
        // The request's certificates must hold one set whose only certificate has exactly those
        // bytes.
        assertEquals(listOf(0x01, 0x02), request.certificates!![0][0].map { it.toInt() })

        // calendar: the JSON's description becomes the inserted event's title
        com.velvovik.adapters.exchange.rendering.sdk.d_2.a.b = a_2(app)
        // Kind 20 parses the JSON and starts a calendar insert from the application, with the
        // description as the event title.
        MraidController(c_2(), 20).a("{\"description\":\"Meet\"}")
        assertEquals("Meet", shadowOf(app).nextStartedActivity.getStringExtra(CalendarContract.Events.TITLE))

        // resize: the JSON's size and offsets are applied to the web view once posted
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web = k_2(activity).also { activity.setContentView(it) }
        val mraid = c_2().apply { i = "state" }
        val resize = d_2().apply { c = web; d = mraid }
        MraidController(resize, 21).a("{\"width\":120,\"height\":80,\"offsetX\":5}")
        // The resize is posted, so the main looper must idle before the layout params and
        // translation are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("state", resize.g)
        assertEquals(120, web.layoutParams.width)
        assertEquals(80, web.layoutParams.height)
        // The width 120 and height 80 go to the layout params and offsetX 5 goes to translationX.
        assertEquals(5f, web.translationX)

        // URL handler fallback: the browser flag is cleared and its activity finished
        val browser = Robolectric.buildActivity(com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity::class.java).setup().get()
        val handler = b_2(browser).apply { b = true }
        // Calling o() on kind 0 must clear the flag and finish the browser activity.
        MraidController(handler, 0).o()
        assertFalse(handler.b)
        assertTrue(browser.isFinishing)

        // mediation setup: all four format flags, one cached manager, one listener per call
        val first = MraidController(app).target as h_2
        val second = MraidController(app).target as h_2
        // Two constructions from the application return the same target instance.
        assertSame(first, second)
        // 15 is 1 + 2 + 4 + 8, so all four format bits are set.
        assertEquals(15, first.formats)
        assertEquals(2, adsettings.AdSettingsHolder.settings.c)
        // Two events are recorded, one for each construction.
        assertEquals(2, first.events().size)
    }

    @Test
    fun failuresAreReportedOrSkipped() {
        // calendar JSON that does not parse is reported to the MRAID interface
        val reported = ArrayList<String>()
        val mraid = object : c_2() {
            override fun b(message: String, action: String) { reported += "$action: $message" }
        }
        // Malformed JSON must produce exactly one report, "createCalendarEvent:
        // create_calendar_event_error", and no exception.
        MraidController(mraid, 20).a("{not json")
        assertEquals(listOf("createCalendarEvent: create_calendar_event_error"), reported)

        // expand result without an MRAID interface on the web view is skipped
        val expand = com.velvovik.adapters.exchange.rendering.interstitial.d_2().apply { g = k_2(app) }
        MraidController(expand, 19).a("{}")
        // Kind 19 leaves p false while the web view has no MRAID interface; after one is attached,
        // p becomes true and i holds that web view.
        assertFalse(expand.p)
        expand.g.mraidInterface = c_2()
        MraidController(expand, 19).a("{}")
        assertTrue(expand.p)
        assertSame(expand.g, expand.i)
    }
}
