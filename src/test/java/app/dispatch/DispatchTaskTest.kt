/*
 * Runs DispatchTask with the trailing kinds 0 and 3 to 7 and checks each kind against the object
 * it fills. Those objects are the adapters from the inmobi and mintegral packages, a YandexBidder
 * request, a native banner and the app-open controller. The first test feeds well-formed inputs
 * and reads back prices, tokens and the request body. The second feeds null or malformed inputs
 * and expects each one recorded as an error on its target, read as "code: message".
 * BiddingUnit.transport is replaced so that the Yandex request's URL and body are captured.
 */
package app.dispatch

import app.ads2.AnalyticsTracker
import app.core.Analytics
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.ads2.AppOpenAdController
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.velvovik.adapters.admob.c_2
import com.velvovik.adapters.yandex.YandexBidder
import com.velvovik.adapters.yandex.e_2
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.internal.impl.b_2
import com.velvovik.mediation.AdSize
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.bidding.AdError
import com.velvovik.mediation.bidding.BiddingUnit
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdAssets
import com.yandex.mobile.ads.nativeads.NativeAdMedia
import fontinit.BackgroundFontLoader
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun ad(aspect: Float) = NativeAd(NativeAdAssets(title = "T", media = NativeAdMedia(aspect)))
    /**
     * failure formats a unit's error as "code: message", so an empty message leaves a trailing
     * space, as in "5: ".
     */
    private fun failure(unit: BiddingUnit) = unit.error!!.let { "${it.code}: ${it.message}" }

    @Test
    fun kindsActOnTheirInputs() {
        val inMobi = com.velvovik.adapters.inmobi.f_2()
        // The meta info JSON carries bid 1.5 and source name X, and kind 3 is expected to make
        // them read back as "X 1.5" with no error set.
        DispatchTask(inMobi, AdMetaInfo(null, JSONObject("""{"bid":1.5,"adSourceName":"X"}""")), InMobiAdRequestStatus(0, null), 3).run()
        assertEquals("X 1.5", "${inMobi.s} ${inMobi.bidResponse!!.price}")
        assertNull(inMobi.error)

        val mintegral = com.velvovik.adapters.mintegral.d_2(app)
        val bid = BidResponsed("2.5", "tok", "b1", "USD")
        DispatchTask(mintegral, bid, null, 4).run()
        // The Mintegral bid's id, currency, price and markup carry over unchanged into the bid
        // response, flags comes out as 3, and the token read back equals the markup "tok".
        assertEquals("b1 USD 2.5 tok 3 tok", mintegral.bidResponse!!.run { "$bidId $currency $price $adm $flags ${mintegral.u.token}" })
        assertSame(bid, mintegral.w)
        assertNull(mintegral.error)

        val yandex = YandexBidder(1, MediationInfo(), "R-M-1", "ssp42")
        var sent: Pair<String, String>? = null
        BiddingUnit.transport = { url, body -> sent = url to body; "" }
        // AdSize(320, 50, 0) is expected to become a banner imp of 320 by 50, with the TOKEN
        // string placed as the signal in the user data segment.
        DispatchTask(yandex, BidRequest(app, AdSize(320, 50, 0)), "TOKEN", 5).run()
        val (url, body) = sent!!
        assertEquals("https://mobile.yandexadexchange.net/openbidding?ssp-id=ssp42", url)
        // Only the first "id" value, the request's own, is rewritten to 1 before comparing, since
        // the test does not pin it; the imp id is already 1.
        assertEquals("""{"id":"1","imp":[{"id":"1","tagid":"R-M-1","ext":{"ad_type":"banner"},"instl":0,"rwdd":0,"banner":{"w":320,"h":50}}],"app":{"bundle":"${app.packageName}"},"user":{"data":[{"segment":[{"signal":"TOKEN"}]}]}}""", body.replaceFirst(Regex("\"id\":\"[^\"]+\""), "\"id\":\"1\""))

        // 300 / 7 rounds to 43, which fits the 50-high slot
        val banner = e_2("p", app)
        DispatchTask(ad(7f), app, banner, 6).run()
        assertEquals("T", (banner.getView() as TextView).text)

        // The first app-open load finds no adapter: kind 7 runs once one is made
        Analytics.instance = AnalyticsTracker(app)
        val controller = AppOpenAdController(app)
        // Idling the main looper lets the controller's first load run before its private
        // appOpenImpl field is read by reflection.
        shadowOf(Looper.getMainLooper()).idle()
        val impl = controller.javaClass.getDeclaredField("appOpenImpl").apply { isAccessible = true }.get(controller) as b_2
        assertTrue(impl.c is c_2)
        assertNull(impl.f)
    }

    @Test
    fun badInputsBecomeFailures() {
        val inMobi = com.velvovik.adapters.inmobi.f_2()
        // With no meta info, the status code 5 becomes the error code and its null message becomes
        // an empty one.
        DispatchTask(inMobi, null, InMobiAdRequestStatus(5, null), 3).run()
        assertEquals("5: ", failure(inMobi))

        val mintegral = com.velvovik.adapters.mintegral.d_2(app)
        // For kind 4, a null bid with a String third argument stores that string as the error
        // exactly as given.
        DispatchTask(mintegral, null, "12: no fill", 4).run()
        assertEquals("12: no fill", failure(mintegral))
        // Each malformed bid, whether its price is not a number or its markup is missing, fails
        // with code 3 and the reason, and the bid is also given a loss code.
        for ((bid, message) in listOf(BidResponsed("abc", "tok", null, null) to "Price is empty or not Double: abc",
                BidResponsed("2.5", null, null, null) to "AdMarkup is empty with price: 2.5")) {
            DispatchTask(mintegral, bid, null, 4).run()
            assertEquals("3: $message", failure(mintegral))
            assertTrue(bid.lossCode != null)
        }

        // 300 / 1.5 = 200 is taller than the slot
        val banner = e_2("p", app)
        // The 200-high ad is reported on the banner as a load error with code 0 rather than
        // thrown.
        DispatchTask(ad(1.5f), app, banner, 6).run()
        assertEquals("0: An ad has been loaded that does not meet the requirements for display", banner.loadError)

        // A one-thread executor is passed in; kind 0 is expected to report the missing font
        // provider through onFailed and then shut the executor down.
        val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        var error: Throwable? = null
        DispatchTask(BackgroundFontLoader(app), object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(repo: MetadataRepo) {}
            override fun onFailed(throwable: Throwable?) { error = throwable }
        }, executor, 0).run()
        assertEquals("EmojiCompat font provider not available on this device.", error!!.message)
        assertTrue(executor.isShutdown)
    }
}
