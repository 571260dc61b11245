/*
 * Checks three parts of the ad chain. ExclusiveAds lets only one fullscreen ad run at a time.
 * AppOpenAdController shows a ready app-open ad once and otherwise starts a load and logs its
 * failure. ShowAdCallback logs a show failure and reports false. The app's startup supplies
 * AdController.instance, and the tests read the logged analytics events through AppTesting.
 */
package app.galbevo.guns

import android.app.Activity
import app.ads.CallbackAds
import app.ads.ExclusiveAds
import app.ads.FrequencyCappedAds
import app.ads.PurchaseDelegate
import app.ads2.AnalyticsTracker
import app.ads2.AppOpenAdController
import app.galbevo.common.DownloadsHelper
import app.galbevo.guns.AppTesting.events
import app.galbevo.guns.AppTesting.idle
import com.google.android.gms.ads.appopen.AppOpenAd
import io.appmetrica.analytics.AppMetrica
import monetization.AdController
import monetization.BillingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.ScenarioProvider

@RunWith(RobolectricTestRunner::class)
class AdChainTest {
    /**
     * results calls show count times in a row and collects every Boolean handed to its callback,
     * in order.
     */
    private fun results(count: Int, show: ((Boolean) -> Unit) -> Unit) = ArrayList<Boolean>().also { r -> repeat(count) { show { r += it } } }

    @Test fun oneFullscreenAdAtATime() {
        val chain = AdController.instance!!
        var held: ((Boolean) -> Unit)? = null
        // The delegate forwards everything to the app's chain except showAppOpen, which keeps the
        // callback, so the app-open ad stays active until the test releases it.
        val exclusive = ExclusiveAds(CallbackAds(object : AdController by chain {
            override fun showAppOpen(activity: Activity, onShowed: (shown: Boolean) -> Unit) { held = onShowed }
        }))
        val activity = AppTesting.start(MainActivity::class.java)
        exclusive.showAppOpen(activity) {}
        // While the app-open ad is active, an interstitial is refused at once with false.
        assertEquals(listOf(false), results(1) { exclusive.showInterstitial(activity, it) })
        // Releasing the held callback clears the active ad types.
        held!!(true)
        assertTrue(exclusive.activeAds.types.isEmpty())
    }

    @Test fun appOpenShowsAReadyAdOnceElseLoadsAndLogsTheFailure() {
        val controller = AppOpenAdController(RuntimeEnvironment.getApplication())
        idle()
        val activity = AppTesting.start(MainActivity::class.java)
        // With no ad ready, the first show reports false and starts a load that fails with No fill
        // once the looper idles.
        assertEquals(listOf(false), results(1) { controller.showAppOpen(activity, it) })
        idle()
        val failure = events().last()
        assertEquals("load_ad_error" to "No fill", failure.first to failure.second!!.getString("app_action"))
        assertFalse(controller.loadingFlow.value)
        com.velvovik.adapters.admob.c_2.ready = AppOpenAd()
        // Marking an ad ready still gives false at once; only after idling does the next show
        // succeed, and the show right after it gets false.
        assertEquals(listOf(false), results(1) { controller.showAppOpen(activity, it) })
        idle()
        assertEquals(listOf(true, false), results(2) { controller.showAppOpen(activity, it) })
        com.velvovik.adapters.admob.c_2.ready = AppOpenAd()
        // With an ad marked ready again, the first of two calls gets false and the second gets
        // true.
        assertEquals(listOf(false, true), results(2) { controller.showAppOpen(activity, it) })
        h3.m_2.readyInterstitials = 0
        // With no ready interstitials, the show reports false.
        assertEquals(listOf(false), results(1) { controller.showInterstitial(activity, it) })
    }

    @Test fun showFailureIsLoggedAndReportedFalse() {
        val logged = ArrayList<Boolean>()
        app.ads2.ShowAdCallback(h3.g_2.Interstitial) { logged += it }.d("No ad to show")
        val event = events().last()
        assertEquals("show_ad_error", event.first)
        assertEquals(listOf("Interstitial", "No ad to show"), listOf(event.second!!.getString("ad_type"), event.second!!.getString("app_action")))
        assertEquals(listOf(false), logged)
        assertTrue(app.core.Analytics.instance is AnalyticsTracker)
    }
}
