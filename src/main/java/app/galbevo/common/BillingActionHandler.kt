/*
 * A function object whose behaviour depends on an integer mode. Mode 0 picks the splash
 * destination from billing state, and the other modes cast or pass through their argument.
 */
package app.galbevo.common

import monetization.BillingController

class BillingActionHandler(
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(source: Any?): Any? {
        return when (mode) {
            0 -> {
                // The cast throws ClassCastException for a non-Boolean argument; the value itself
                // is not used.
                source as Boolean
                val premiumManager = BillingController.holder
                var toBilling = false
                // Goes to billing only when the acknowledged flow holds false and a product is
                // loaded. For example, acknowledged false with a product gives ToBilling, while
                // acknowledged true gives OpenMainScreen. The !! throws if the controller has no
                // instance.
                if (!(premiumManager.instance!!.acknowledgedFlow.value as Boolean)) {
                    if (premiumManager.instance!!.product.value != null) {
                        toBilling = true
                    }
                }
                SplashNavigator.state.value = if (toBilling) SplashState.ToBilling else SplashState.OpenMainScreen
                Unit
            }

            1 -> {
                source as Boolean
                Unit
            }

            2 -> {
                source as Boolean
                Unit
            }

            3 -> source

            4 -> {
                val sequence = source as Sequence<*>
                val input = sequence.iterator()
                input
            }

            5 -> source
            6 -> {
                // True only for a null argument.
                source == null
            }

            else -> source as String
        }
    }
}
