package app.galbevo.guns

import android.app.Activity
import app.galbevo.common.AppState
import app.galbevo.common.SplashState
import app.galbevo.guns.AppTesting.idle
import app.galbevo.guns.AppTesting.idleUntil
import app.galbevo.guns.AppTesting.next
import app.galbevo.guns.AppTesting.start
import config.CheckConfig
import kotlinx.coroutines.flow.MutableStateFlow
import monetization.AdController
import monetization.BillingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    @Test fun appOpenAdReadyWhileLoadingIsShownThenRoutesOn() {
        var shown: ((Boolean) -> Unit)? = null
        AdController.instance = object : AdController by chain!! {
            override val loadingFlow = MutableStateFlow(true)
            override fun showAppOpen(activity: Activity, onShowed: (shown: Boolean) -> Unit) { shown = onShowed }
        }
        val splash = start(SplashActivity::class.java)
        idle(1)
        assertEquals(SplashState.Await, AppState.loadingState.value)
        shown!!(false)
        idle()
        assertEquals(SplashState.ToBilling, AppState.loadingState.value)
        assertEquals(PremiumActivity::class.java.name, next(splash))
    }
}
