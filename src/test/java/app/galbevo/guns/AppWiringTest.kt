package app.galbevo.guns

import app.ads.FrequencyCappedAds
import app.ads.PurchaseDelegate
import app.galbevo.common.DownloadsHelper
import io.appmetrica.analytics.AppMetrica
import monetization.AdController
import monetization.BillingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import services.ScenarioProvider

@RunWith(RobolectricTestRunner::class)
class AppWiringTest {
    private fun results(count: Int, show: ((Boolean) -> Unit) -> Unit) = ArrayList<Boolean>().also { r -> repeat(count) { show { r += it } } }

    /** The app's start wires the chain; only every third interstitial reaches the network. */
    @Test fun appStartWiresTheCappedChainAndTheResumeTracker() {
        assertTrue(AdController.instance is FrequencyCappedAds)
        assertTrue(BillingController.instance is PurchaseDelegate)
        assertEquals("YOUR_APPMETRICA_API_KEY", AppMetrica.activatedConfig!!.apiKey)
        assertEquals("PrisonEscapeMod", DownloadsHelper.relativeFolder)
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup()
        val scenario = ScenarioProvider.scenario
        h3.m_2.readyInterstitials = 2
        assertEquals(List(6) { true }, results(6) { AdController.instance!!.showInterstitial(premium.get(), it) })
        assertEquals(0, h3.m_2.readyInterstitials)
        assertEquals(2, scenario.fullscreenRequests)
        premium.pause().resume()
        assertEquals(3, scenario.fullscreenRequests)
    }
}
