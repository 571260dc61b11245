/*
 * Loads subscription details for one product id and publishes a ProductImpl or null to
 * manager.productState. The query result comes back through a callback that completes a deferred,
 * so the caller suspends until it arrives. A failed query is logged and retried in manager.scope.
 * A successful one is flattened into pricing phases; any rub price, or the lack of a paid phase,
 * gives null and logs an event.
 */
package app.ads2

import app.core.Analytics

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.t_2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.LinkedHashMap

suspend fun (String).QueryProductDetailsCoroutine(manager: BillingManager) {
    val skuId = this
    val product = QueryProductDetailsParams.Product.newBuilder()
        .setProductType("subs")
        .setProductId(skuId)
        .build()
    val deferred = CompletableDeferred<t_2>()
    manager.billingClient().queryProductDetailsAsync(
        QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product)).build(),
        com.android.billingclient.api.e_2(deferred)
    )
    val response: t_2 = deferred.await()
    // On failure, the retry is launched with manager.errorHandler, this call returns, and
    // productState is left as it was.
    if (response.a.responseCode != BillingClient.BillingResponseCode.OK) {
        val params = LinkedHashMap<String, Any>()
        b0_2.v0(params, "sub_id", skuId)
        (Analytics.instance!! as AnalyticsTracker).logEvent("load_billing_error", params)
        manager.scope.launch(Dispatchers.IO + manager.errorHandler) {
            skuId.QueryProductDetailsCoroutine(manager)
        }
    } else {
        // Produces one triple per pricing phase: the phase, offer.first.a and the product.
        // Products without offers add nothing, and a null response.b leaves productState
        // untouched.
        response.b
            ?.flatMap { prod -> prod.subscriptionOfferDetails?.map { Pair(it, prod) } ?: emptyList() }
            ?.flatMap { offer -> offer.first.pricingPhases.pricingPhaseList.map { Triple(it, offer.first.a, offer.second) } }
            ?.let { list ->
                manager.productState.value = if (list.any { it.first.priceCurrencyCode.lowercase() == "rub" }) {
                    val params = LinkedHashMap<String, Any>()
                    b0_2.v0(params, "price_currency", "rub")
                    (Analytics.instance!! as AnalyticsTracker).logEvent("billing_in_rub_or_null_details", params)
                    null
                } else {
                    // First paid phase; a free phase, if any, supplies offer, details and trial period
                    list.firstOrNull { it.first.priceAmountMicros != 0L }?.let { product ->
                        val free = list.firstOrNull { it.first.priceAmountMicros == 0L }
                        ProductImpl(
                            free?.second ?: product.second,
                            free?.third ?: product.third,
                            product.first.formattedPrice,
                            free?.first?.billingPeriod,
                            product.first.billingPeriod
                        )
                    } ?: run {
                        val params = LinkedHashMap<String, Any>()
                        b0_2.v0(params, "price_currency", "null")
                        (Analytics.instance!! as AnalyticsTracker).logEvent("billing_in_rub_or_null_details", params)
                        null
                    }
                }
            }
    }
}
