package app.galbevo.guns

import app.ads2.AppOpenAdController
import app.galbevo.common.AppState
import app.galbevo.common.SplashState
import app.galbevo.guns.AppTesting.idle
import app.galbevo.guns.AppTesting.idleUntil
import app.galbevo.guns.AppTesting.next
import app.galbevo.guns.AppTesting.start
import config.CheckConfig
import com.google.android.gms.ads.appopen.AppOpenAd
import monetization.AdController
import monetization.BillingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val chain = AdController.instance

    @After fun restoreChain() { AdController.instance = chain }

    @Before fun newProcess() {
        AppTesting.newSplash()
        CheckConfig.checkFailed = false
        idleUntil { BillingController.instance!!.product.value != null }
    }

    @Test fun progressRunsToTheEndThenAnUnpaidUserWithAnOfferGoesToPremium() {
        val splash = start(SplashActivity::class.java)
        idle(4)
        assertEquals(SplashState.Loading, AppState.loadingState.value)
        idle(1)
        assertEquals(100, AppState.progressState.value)
        assertEquals(PremiumActivity::class.java.name, next(splash))
        assertTrue(splash.isFinishing)
    }

    @Test fun failedCheckGoesToTheCheckScreen() {
        CheckConfig.checkFailed = true
        val splash = start(SplashActivity::class.java)
        idle(5)
        assertEquals(CheckActivity::class.java.name, next(splash))
    }

    @Test fun appOpenAdLoadedBeforeTheSplashIsShownThenRoutesOn() {
        val ad = AppOpenAd()
        com.velvovik.adapters.admob.c_2.ready = ad
        AdController.instance = AppOpenAdController(RuntimeEnvironment.getApplication())
        idle()
        val splash = start(SplashActivity::class.java)
        idle(1)
        assertFalse(ad.immersive)
        assertEquals(SplashState.ToBilling, AppState.loadingState.value)
        assertEquals(PremiumActivity::class.java.name, next(splash))
    }
}
