/*
 * Checks what the app's startup installs: the frequency-capped ad chain, the billing delegate, the
 * AppMetrica key and the downloads folder. It then follows how the screens use them. The guide's
 * button sends interstitial requests, its banner resizes on a configuration change, resuming the
 * premium screen starts an app-open load, and terminating the app closes the ad scope.
 */
package app.galbevo.guns

import app.ads.FrequencyCappedAds
import app.ads.PurchaseDelegate
import app.galbevo.common.DownloadsHelper
import app.galbevo.prison.escape.mod.R
import io.appmetrica.analytics.AppMetrica
import monetization.AdController
import monetization.BillingController
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import services.ScenarioProvider

@RunWith(RobolectricTestRunner::class)
class AppWiringTest {
    /** The app's start wires the chain: only every third Next on the guide reaches the network for an interstitial. */
    @Test fun appStartWiresTheCappedChainAndTheResumeTracker() {
        assertTrue(AdController.instance is FrequencyCappedAds)
        assertTrue(BillingController.instance is PurchaseDelegate)
        assertEquals("YOUR_APPMETRICA_API_KEY", AppMetrica.activatedConfig!!.apiKey)
        assertEquals("PrisonEscapeMod", DownloadsHelper.relativeFolder)
        val scenario = ScenarioProvider.scenario
        val guide = AppTesting.start(InfoActivity::class.java)
        // With two interstitials ready, clicks three and six pass the cap; each of them uses one
        // ready interstitial and adds one fullscreen request.
        h3.m_2.readyInterstitials = 2
        repeat(5) { guide.binding!!.button.performClick() }
        assertEquals(1 to 1, h3.m_2.readyInterstitials to scenario.fullscreenRequests)
        guide.binding!!.button.performClick()
        assertEquals(0 to 2, h3.m_2.readyInterstitials to scenario.fullscreenRequests)
        assertEquals(guide.getString(R.string.download_title), guide.binding!!.title.text.toString())
        val banner = guide.binding!!.adViewContainer.getChildAt(0) as i3.b_2
        // The banner is shrunk to 0 so that the configuration change can be seen resizing it to
        // the screen width while the container keeps one child.
        banner.setSize(0)
        guide.onConfigurationChanged(guide.resources.configuration)
        assertEquals(1 to guide.resources.configuration.screenWidthDp, guide.binding!!.adViewContainer.childCount to banner.size)

        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup()
        // Pausing and resuming the premium screen adds a third fullscreen request, an app-open
        // load that fails and is logged with ad type AppOpen.
        premium.pause().resume()
        AppTesting.idle()
        assertEquals(3, scenario.fullscreenRequests)
        val loadError = AppTesting.events().last()
        assertEquals("load_ad_error" to "AppOpen", loadError.first to loadError.second!!.getString("ad_type"))
        // Terminating the application is expected to cancel AdConfig's scope.
        premium.get().application.onTerminate()
        assertFalse(config.AdConfig.scope.isActive)
    }
}
