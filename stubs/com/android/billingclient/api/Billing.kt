// Stand-in for Google Play Billing: no store; answers from what a test stored, unpaid by default.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CompletableDeferred

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener { fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) }
interface BillingClientStateListener { fun onBillingSetupFinished(result: BillingResult); fun onBillingServiceDisconnected() }
fun interface ProductDetailsResponseListener { fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) }
fun interface AcknowledgePurchaseResponseListener { fun onAcknowledgePurchaseResponse(result: BillingResult) }

class Purchase(val purchaseToken: String?, val purchaseState: Int, var isAcknowledged: Boolean) {
    object PurchaseState { const val UNSPECIFIED_STATE = 0; const val PURCHASED = 1; const val PENDING = 2 }
}

class ProductDetails(val productId: String, val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails(@JvmField val a: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String, val billingPeriod: String)
}

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productType: String?, val productId: String?) {
        class Builder { private var type: String? = null; private var id: String? = null
            fun setProductType(t: String) = apply { type = t }; fun setProductId(i: String) = apply { id = i }
            fun build() = Product(type, id) }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }
    class Builder { private var list: List<Product> = emptyList()
        fun setProductList(l: List<Product>) = apply { list = l }; fun build() = QueryProductDetailsParams(list) }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryPurchasesParams(val productType: String?) {
    class Builder { private var type: String? = null
        fun setProductType(t: String) = apply { type = t }; fun build() = QueryPurchasesParams(type) }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder { private var d: ProductDetails? = null; private var t: String? = null
            fun setProductDetails(p: ProductDetails) = apply { d = p }; fun setOfferToken(o: String) = apply { t = o }
            fun build() = ProductDetailsParams(d, t) }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }
    class Builder { private var l: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(x: List<ProductDetailsParams>) = apply { l = x }; fun build() = BillingFlowParams(l) }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

// obfuscated names the app reaches: a_2 = ack/consume params, e_2 = deferred-completing listener, t_2 = details result
class a_2(@JvmField val a: Int) { @JvmField var b: String? = null }
class t_2(@JvmField val a: BillingResult, @JvmField val b: List<ProductDetails>?)
class e_2(private val deferred: CompletableDeferred<*>) : ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) { (deferred as CompletableDeferred<Any?>).complete(t_2(result, list)) }
    @Suppress("UNCHECKED_CAST")
    override fun onAcknowledgePurchaseResponse(result: BillingResult) { (deferred as CompletableDeferred<Any?>).complete(result) }
}

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

open class BillingClient(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode { const val USER_CANCELED = 1; const val OK = 0; const val BILLING_UNAVAILABLE = 3 }
    object ProductType { const val SUBS = "subs"; const val INAPP = "inapp" }
    class Builder(private val context: Context) { private var l: PurchasesUpdatedListener? = null
        fun setListener(x: PurchasesUpdatedListener) = apply { l = x }; fun build() = BillingClient(l) }

    /**
     * Reports setup finished with OK at once, on the calling thread. Google Play Billing instead
     * binds to the Play service and answers later.
     */
    fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, l: ProductDetailsResponseListener) {
        val ids = params.productList.map { it.productId }
        // Matches the catalogue by product ID alone and ignores the product type, which Google
        // Play Billing also uses to look products up.
        l.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), products.filter { it.productId in ids })
    }
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // no store to pay in: the flow ends as if the user closed it
        val r = BillingResult(BillingResponseCode.USER_CANCELED)
        // The listener runs before launchBillingFlow returns. Google Play Billing instead returns
        // OK once the purchase screen opens and reports the outcome later.
        listener?.onPurchasesUpdated(r, null)
        return r
    }
    fun a(params: a_2, l: AcknowledgePurchaseResponseListener) {
        purchases.filter { it.purchaseToken == params.b }.forEach { it.isAcknowledged = true }
        l.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }
    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
        /** The store's catalogue, read from catalogue.json beside this file. */
        @JvmField val products = readCatalogue()
        @JvmField val purchases = mutableListOf<Purchase>()
    }
}

private fun readCatalogue(): MutableList<ProductDetails> {
    val text = BillingClient::class.java.getResourceAsStream("catalogue.json")!!.bufferedReader().use { it.readText() }
    val list = org.json.JSONArray(text)
    return MutableList(list.length()) { i ->
        val p = list.getJSONObject(i)
        val offers = p.getJSONArray("offers")
        ProductDetails(p.getString("productId"), List(offers.length()) { j ->
            val o = offers.getJSONObject(j)
            val phases = o.getJSONArray("phases")
            ProductDetails.SubscriptionOfferDetails(o.getString("offerToken"), ProductDetails.PricingPhases(List(phases.length()) { k ->
                val f = phases.getJSONObject(k)
                ProductDetails.PricingPhase(f.getString("formattedPrice"), f.getLong("priceAmountMicros"), f.getString("priceCurrencyCode"), f.getString("billingPeriod"))
            }))
        })
    }
}

/**
 * Ignores params.productType and returns every stored purchase, where Google Play Billing returns
 * only purchases of the requested type.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), BillingClient.purchases.toList())

object b0_2 {
    @JvmStatic fun v0(map: MutableMap<String, in app.core.AnalyticsParam>, key: String, value: String?) { map[key] = app.core.AnalyticsParam(value) }
}

// billing-client internals reached by RunnableTask: the client core and its params/listener types
class a0_2
class s_2
class o0_2 {
    @JvmField val requests = ArrayList<Pair<Any?, Any?>>()
    fun D(params: a0_2?, listener: s_2?) { requests.add(Pair(params, listener)) }
    fun C(params: a_2?, listener: e_2?) { requests.add(Pair(params, listener)) }
}
