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
    private val rewardedEnabledFlow: BillingManager,
    s: AdScenario,
) : BillingController {

    override fun purchase(activity: PremiumActivity, product: ProductImpl) {
        rewardedEnabledFlow.launchPurchase(activity, product)
    }

    /**
     * Read once at construction; the overriding getters below always return these captured flows.
     */
    private val currentProduct = rewardedEnabledFlow.product

    private val acknowledged = rewardedEnabledFlow.acknowledgedFlow

    override val acknowledgedFlow: StateFlow<Boolean>
        get() = acknowledged

    override val product: StateFlow<ProductImpl?>
        get() = currentProduct

}
