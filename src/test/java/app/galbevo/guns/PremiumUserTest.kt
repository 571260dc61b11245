/*
 * Checks a user who already owns a subscription when the app starts. The purchase must be
 * acknowledged, the splash routes to MainActivity, the premium banner is hidden, and interstitial
 * and app-open requests all report true without using the one interstitial marked ready.
 */
package app.galbevo.guns

import android.view.View
import app.galbevo.guns.AppTesting.idle
import app.galbevo.guns.AppTesting.idleUntil
import app.galbevo.guns.AppTesting.next
import app.galbevo.guns.AppTesting.start
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import monetization.AdController
import monetization.BillingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user whose store holds a subscription bought earlier (the store stand-in is given it before the app starts). */
@RunWith(RobolectricTestRunner::class)
class PremiumUserTest {
    companion object {
        @BeforeClass @JvmStatic fun bought() {
            // An unacknowledged PURCHASED purchase is added once, before any test in the class
            // runs, so it is in the store's list when the app starts.
            BillingClient.purchases += Purchase("bought-earlier", Purchase.PurchaseState.PURCHASED, false)
        }
    }

    @Test fun premiumIsRestoredAcknowledgedAndGetsNoOfferNorAds() {
        // The test waits until both the controller's flow and the stored purchase itself show the
        // acknowledgement.
        idleUntil { BillingController.instance!!.acknowledgedFlow.value && BillingClient.purchases[0].isAcknowledged }
        val splash = start(SplashActivity::class.java)
        idle(5)
        assertEquals(MainActivity::class.java.name, next(splash))
        val main = start(MainActivity::class.java)
        assertEquals(View.GONE, main.binding!!.premiumBannerInclude.root.visibility)

        h3.m_2.readyInterstitials = 1
        val results = ArrayList<Boolean>()
        repeat(3) { AdController.instance!!.showInterstitial(main) { results += it } }
        assertEquals(listOf(true, true, true), results)
        // The count stays at 1 after three calls, so none of them used the ready interstitial.
        assertEquals(1, h3.m_2.readyInterstitials)
        AdController.instance!!.showAppOpen(main) { results += it }
        assertTrue(results.last())
    }
}
