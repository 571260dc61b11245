package app.ads

import app.galbevo.guns.PremiumActivity
import kotlinx.coroutines.flow.StateFlow
import monetization.AdScenario
import monetization.BillingController
import app.ads2.BillingManager
import app.ads2.ProductImpl

/**
 * Forwards purchases to the billing manager and exposes its product and acknowledgement flows.
 */
class PurchaseDelegate(
    private val billingManager: BillingManager,
    scenario: AdScenario,
) : BillingController {

    override fun purchase(activity: PremiumActivity, product: ProductImpl) {
        billingManager.launchPurchase(activity, product)
    }

    /**
     * Read once at construction; the overriding getters below always return these captured flows.
     */
    private val currentProduct = billingManager.product

    private val acknowledged = billingManager.acknowledgedFlow

    override val acknowledgedFlow: StateFlow<Boolean>
        get() = acknowledged

    override val product: StateFlow<ProductImpl?>
        get() = currentProduct

}
