/*
 * Consumes a purchase through the Play Billing client. The function suspends until the result
 * callback completes a deferred, and it retries in the manager's scope when the result is not OK.
 */
package app.ads2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun (Purchase).ConsumePurchaseCoroutine(manager: BillingManager) {
    val token = purchaseToken
    val builder = com.android.billingclient.api.a_2(0)
    builder.b = token
    // A purchase without a token fails before any request is sent.
    if (token == null) {
        throw IllegalArgumentException("Purchase token must be set")
    }
    val consumeParams = com.android.billingclient.api.a_2(1)
    consumeParams.b = token
    val deferred = CompletableDeferred<BillingResult>()
    manager.billingClient().a(consumeParams, com.android.billingclient.api.e_2(deferred))
    val consumeResult: BillingResult = deferred.await()
    // Each failure launches a new attempt on Dispatchers.IO in manager.scope, and this call
    // returns without waiting for it.
    if (consumeResult.responseCode != BillingClient.BillingResponseCode.OK) {
        manager.scope.launch(Dispatchers.IO) {
            this@ConsumePurchaseCoroutine.ConsumePurchaseCoroutine(manager)
        }
    }
}
