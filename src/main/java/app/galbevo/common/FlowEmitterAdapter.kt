/*
 * A flow collector that handles each emitted value according to its mode. Mode 0 forwards the
 * value to a wrapped suspend function. Mode 1 moves the splash state from Loading to ToAd when
 * true arrives. Any other mode starts billing queries on a BillingManager. Equality and hash code
 * come from the wrapped function, so adapters with the same target and mode compare equal.
 */
package app.galbevo.common

import app.ads2.BillingManager
import app.ads2.QueryProductDetailsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FlowEmitterAdapter(
    private val target: Any,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Wraps a plain suspend function in mode 0.
     */
    constructor(adapted: suspend (Any?) -> Unit) : this(adapted, 0)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as suspend (Any?) -> Unit).invoke(value)
            }

            1 -> {
                val received = value as Boolean
                if (received) {
                    // compareAndSet changes the state only while it is still Loading, so a true
                    // that arrives after the splash has moved on is ignored.
                    SplashNavigator.state.compareAndSet(SplashState.Loading, SplashState.ToAd)
                }
            }

            else -> {
                val query = value as String?
                val billingManager = target as BillingManager
                // A null query starts nothing. A non-null query launches the product details
                // lookup on IO plus the billing context, and the purchase query job in the scope's
                // own context.
                if (query != null) {
                    billingManager.scope.launch(Dispatchers.IO + billingManager.billingContext) {
                        query.QueryProductDetailsCoroutine(billingManager)
                    }
                    billingManager.scope.launch {
                        billingManager.purchaseQueryJob()
                    }
                }
            }
        }
    }

    // The wrapped function, compared by identity of receiver and function.
    private fun functionDelegate(): Any {
        return when (mode) {
            0 -> target
            1 -> (target as SplashNavigator)::collectAdState
            else -> (target as BillingManager)::sendQueries
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is FlowEmitterAdapter && functionDelegate() == other.functionDelegate()
    }

    override fun hashCode(): Int {
        return functionDelegate().hashCode()
    }
}
