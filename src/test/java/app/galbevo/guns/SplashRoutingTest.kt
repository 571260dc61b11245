/*
 * Tests where SplashActivity sends the user after a simulated cold start. An unpaid user with an
 * offer goes to PremiumActivity once the progress reaches 100, a failed check goes to
 * CheckActivity, and an app-open ad that is already filled is shown at once before routing on.
 */
package app.galbevo.guns

import app.galbevo.common.AppState
import app.galbevo.common.SplashState
import app.galbevo.guns.AppTesting.idle
import app.galbevo.guns.AppTesting.next
import app.galbevo.guns.AppTesting.start
import config.AdConfig
import config.CheckConfig
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    /** A cold start: MyApp builds its chain anew, and the splash starts while its first app-open load is pending. */
    @Before fun newProcess() {
        // The flags are reset before the application's onCreate runs again, so the rebuilt setup
        // sees a passing check and an uninitialized ad config.
        AppTesting.newSplash()
        CheckConfig.checkFailed = false
        AdConfig.initialized.set(false)
        RuntimeEnvironment.getApplication().onCreate()
    }

    @Test fun progressRunsToTheEndThenAnUnpaidUserWithAnOfferGoesToPremium() {
        val splash = start(SplashActivity::class.java)
        // After four idle steps the state is still Loading; one more step brings the progress to
        // 100 and starts the next screen.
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

    @Test fun appOpenAdFilledWhileTheSplashLoadsIsShownThenRoutesOn() {
        val ad = AppOpenAd()
        // The ad is placed as ready before the splash starts, so no load is awaited.
        com.velvovik.adapters.admob.c_2.ready = ad
        val splash = start(SplashActivity::class.java)
        assertFalse(ad.immersive)
        // Without any idling, the state has already moved on to ToBilling.
        assertEquals(SplashState.ToBilling, AppState.loadingState.value)
        assertEquals(PremiumActivity::class.java.name, next(splash))
    }
}
