/*
 * Checks MainActivity after billing has a product: the premium banner is visible, button2 starts
 * InfoActivity, and the banner button starts PremiumActivity.
 */
package app.galbevo.guns

import android.view.View
import app.galbevo.guns.AppTesting.idleUntil
import app.galbevo.guns.AppTesting.next
import app.galbevo.guns.AppTesting.start
import monetization.BillingController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test fun buttonsOpenTheGuideAndPremiumAndTheOfferShowsTheBanner() {
        // The wait comes before the activity is built, so the banner is checked with the product
        // already present.
        idleUntil { BillingController.instance!!.product.value != null }
        val main = start(MainActivity::class.java)
        val binding = main.binding!!
        assertEquals(View.VISIBLE, binding.premiumBannerInclude.root.visibility)
        binding.button2.performClick()
        assertEquals(InfoActivity::class.java.name, next(main))
        binding.premiumBannerInclude.premiumBannerBtn.performClick()
        assertEquals(PremiumActivity::class.java.name, next(main))
    }
}
