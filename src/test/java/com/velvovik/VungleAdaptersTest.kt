/*
 * Robolectric tests that drive the Vungle adapters through the AdTesting helpers. Each test adds a
 * placement id to the stubbed BaseAd.filled, loads an agent (into a controller's waterfall when
 * one is given), then shows or attaches it with a Spy behind a ProgressCoroutine. They assert the
 * exact sequence of events the app's callback saw. A test may also assert the error an agent or
 * controller ends up holding.
 */
package com.velvovik

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import ads.AdType
import com.velvovik.adapters.vungle.VungleBannerAd
import com.velvovik.adapters.vungle.VungleInterstitialAd
import com.velvovik.adapters.vungle.VungleNativeAd
import com.velvovik.adapters.vungle.VungleRewardedAd
import com.velvovik.internal.content.ProgressCoroutine
import com.velvovik.sdk.nativead.CASNativeView
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.VungleError
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VungleAdaptersTest {
    @Test
    fun rewardedLoadsAndPlaysThroughPresenter() {
        val act = activity().get()
        val ctrl = controller(AdType.Rewarded)
        // Only ids added to BaseAd.filled are expected to load; the no-fill test uses an id that
        // was never added.
        BaseAd.filled += "vr"
        // userID is set before load, which adds the agent to ctrl's waterfall, requests the ad and
        // drains the main looper, so the cache and user checks below can run at once.
        val agent = VungleRewardedAd("vr", "markup").apply { userID = "u1" }.load(ctrl)
        assertTrue(agent.isAdCached)
        assertEquals("u1", (agent.ad as RewardedAd).user)
        val spy = Spy()
        val second = Spy()
        // Both shows are queued before the looper runs; the second one, started while the first is
        // pending, is expected to fail rather than play the same ad.
        ProgressCoroutine(ctrl, spy).show(act)
        ProgressCoroutine(ctrl, second).show(act)
        // Runs only the next main-looper task, so the ad's view is on screen for the click below;
        // the remaining tasks run in idle() after it.
        shadowOf(Looper.getMainLooper()).runOneTask()
        // The last child of the content frame is taken as the view the show added.
        act.findViewById<ViewGroup>(android.R.id.content).run { getChildAt(childCount - 1) }.performClick()
        idle()
        assertEquals(listOf("shown", "revenue", "clicked", "complete", "closed"), spy.events)
        assertEquals(listOf("fail:Error 2002"), second.events)
    }

    @Test
    fun noFillAndReplayedAdFail() {
        // Loaded without a controller and with an id never marked as filled; the agent's error is
        // expected to carry NETWORK_UNREACHABLE.
        assertEquals(VungleError.NETWORK_UNREACHABLE, (VungleInterstitialAd("none", null).load().error as VungleError).code)
        // A replayed ad fails with code 307, reported as an Error: the controller is not told.
        val act = activity().get()
        val ctrl = controller(AdType.Interstitial)
        BaseAd.filled += "vi"
        val agent = VungleInterstitialAd("vi", null).load(ctrl)
        // The spy holds only what the second show of the same agent reported.
        val spy = replay(act, ctrl, agent)
        assertEquals("Ad already played", agent.errorMessage)
        assertNull(ctrl.lastFailure)
        assertEquals(listOf("fail:Error 6"), spy.events)
    }

    @Test
    fun bannerShowsNativeAdAndCountsImpressionAndClicks() {
        val act = activity().get()
        BaseAd.filled += "vb"
        val spy = Spy()
        // No controller waterfall is involved; the content listener alone routes the banner's
        // callbacks into spy.
        val banner = VungleBannerAd("vb", null).apply { setContentListener(ProgressCoroutine(controller(AdType.Banner), spy)) }.load()
        // Advances the main looper clock by 10 ms, so tasks posted with a delay up to that also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue(banner.isAdCached)
        val view = banner.getView() as CASNativeView
        act.setContentView(view)
        view.clickableViews[0].performClick()
        idle()
        // A banner reports no "shown": attaching the view gives revenue, and the click gives
        // clicked.
        assertEquals(listOf("revenue", "clicked"), spy.events)
        banner.disposeAd()
        idle()
        view.clickableViews[0].performClick()
        idle()
        // After disposeAd, a click on the same view adds no event, so the count stays at the two
        // events above.
        assertEquals(2, spy.events.size)
    }

    @Test
    fun bannerFailsWithoutActivityAndNativeNeedsAd() {
        val act = activity()
        BaseAd.filled += "vb2"
        val banner = VungleBannerAd("vb2", null).load()
        // Pausing before the delayed banner work runs leaves no resumed activity, and the test
        // expects the error asserted next.
        act.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals("Cannot find activity", banner.error?.message)
        assertThrows(UnsupportedOperationException::class.java) { VungleNativeAd().registerView(CASNativeView(app)) }
    }
}
