/*
 * Tests the premium offer. The first test takes the SKU "premium_monthly" from the remote config
 * holder and the product from the billing catalogue, checks the title and disclaimer text, and
 * expects a purchase click to leave acknowledgedFlow false. productMapping uses offer() to build a
 * BillingManager over a one-product catalogue for each phase list, and checks how pricing phases
 * become ProductImpl fields, which lists give no product, and what is logged then.
 */
package app.galbevo.guns

import app.ads2.BillingManager
import app.ads2.ProductImpl
import app.ads2.RemoteConfigHolder
import app.galbevo.guns.AppTesting.events
import app.galbevo.guns.AppTesting.idleUntil
import app.galbevo.guns.AppTesting.next
import app.galbevo.guns.AppTesting.start
import app.galbevo.prison.escape.mod.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import monetization.BillingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.ConfigService

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Test fun offerFromRemoteConfigAndCatalogueIsShownAndBuyingLeavesTheUserUnpaid() {
        val config = ConfigService.instance as RemoteConfigHolder
        assertEquals("premium_monthly", config.skuFlow.value)
        assertEquals(true, config.adsEnabledFlow.value)
        val billing = BillingController.instance!!
        idleUntil { billing.product.value != null }
        val premium = start(PremiumActivity::class.java)
        val binding = premium.binding!!
        assertEquals("Prison Escape Mod Premium", binding.title.text.toString())
        // The disclaimer is expected to combine the three-day trial text, the price $4.99 and the
        // month string in the premium_disclaimer_with_trial format.
        val trial = "3 " + premium.getString(R.string.day_trial)
        assertEquals(premium.getString(R.string.premium_disclaimer_with_trial, trial, "$4.99", premium.getString(R.string.month)),
            binding.disclaimer.text.toString())
        binding.buyButton.performClick()
        AppTesting.idle()
        // Buying does not acknowledge anything here, so the user stays unpaid.
        assertFalse(billing.acknowledgedFlow.value)
        binding.button.performClick()
        assertEquals(MainActivity::class.java.name, next(premium))
    }

    /**
     * Clears the shared BillingClient.products list and adds product "sku" with a single offer
     * "offer" made of the given phases, then builds a new manager watching that SKU. The event
     * count is taken before the wait, so the wait ends either when a product is mapped or when
     * something new is logged; a rejected offer therefore returns null instead of waiting forever.
     */
    private fun offer(vararg phases: PricingPhase): ProductImpl? {
        BillingClient.products.clear()
        BillingClient.products += ProductDetails("sku", listOf(ProductDetails.SubscriptionOfferDetails("offer", ProductDetails.PricingPhases(phases.toList()))))
        val manager = BillingManager(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Main), MutableStateFlow("sku"))
        val logged = events().size
        idleUntil { manager.product.value != null || events().size > logged }
        return manager.product.value
    }

    @Test fun productMapping() {
        val free = PricingPhase("Free", 0, "USD", "P1W")
        val paid = PricingPhase("$1", 1_000_000, "USD", "P1Y")
        val trial = offer(free, paid)!!
        // A free phase followed by a paid one maps the token to the offer id, the price to the
        // paid phase's formatted price, the trial to P1W and the period to P1Y.
        assertEquals(listOf("offer", "$1", "P1W", "P1Y"), listOf(trial.token, trial.price, trial.freeTrialPeriod, trial.subscriptionPeriod))
        // With a paid phase alone the period is still P1Y and there is no free trial.
        assertEquals("P1Y" to null, offer(paid).let { it!!.subscriptionPeriod to it.freeTrialPeriod })
        // A paid phase priced in RUB gives no product and logs billing_in_rub_or_null_details with
        // price_currency in lower case, "rub".
        assertNull(offer(free, PricingPhase("100 RUB", 100_000_000, "RUB", "P1M")))
        assertEquals("rub", events().last { it.first == "billing_in_rub_or_null_details" }.second!!.getString("price_currency"))
        // A free phase with no paid phase also gives null, and the logged price_currency is the
        // text "null".
        assertNull(offer(free))
        assertEquals("null", events().last().second!!.getString("price_currency"))
    }
}
