/*
 * Runs with a plain Application and checks AdInfo and ad showing. With flag 0x200 set and a
 * multiplier of 1.2, an agent's CPM of 2.5 is reported as 3.0 under the network name
 * "DSPExchange", and a price accuracy of 2 gives 0. Showing an interstitial whose load did not
 * fill reports "fail:Error 1001" to the spy and loads again, leaving the agent's error as "Network
 * unreachable".
 */
package com.velvovik

import android.app.Application
import ads.AdType
import com.velvovik.adapters.vungle.VungleInterstitialAd
import com.velvovik.internal.content.AdInfo
import com.velvovik.internal.content.ProgressCoroutine
import com.velvovik.internal.services.Services
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdContentTest {
    @Test
    fun adInfoGivesBoostedRevenuePerImpression() {
        val agent = VungleInterstitialAd("p", null).apply { cpm = 2.5; network = "AdMob"; identifier = "a/b" }
        Services.analytics.apply { flags = 0x200; cpmMultiplier = 1.2f }
        // The analytics settings are shared, so the flags are put back to 0 even when an assertion
        // fails.
        try {
            val info = AdInfo(agent)
            assertEquals(3.0, info.cpm, 1e-9)
            assertEquals("DSPExchange", info.network)
            agent.priceAccuracy = 2
            assertEquals(0.0, AdInfo(agent).cpm, 0.0)
        } finally {
            Services.analytics.flags = 0
        }
    }

    @Test
    fun showWhileLoadingReportsAndLoadsAgain() {
        val act = activity().get()
        val ctrl = controller(AdType.Interstitial)
        val agent = VungleInterstitialAd("unfilled", null).load(ctrl)
        // The error is cleared before showing, so the message asserted afterwards comes from the
        // load that the show triggers.
        agent.error = null
        val spy = Spy()
        ProgressCoroutine(ctrl, spy).show(act)
        idle()
        assertEquals(listOf("fail:Error 1001"), spy.events)
        assertEquals("Network unreachable", agent.error?.message)
    }
}
