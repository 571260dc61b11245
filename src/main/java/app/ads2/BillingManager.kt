/*
 * Connects to the Play Billing client on construction and reports whether any returned purchase is
 * in the purchased state. After a successful setup, a job on the IO dispatcher collects the SKU id
 * flow through FlowEmitterAdapter, and a failed setup cancels that job. Each purchase update hands
 * every unacknowledged purchase to its own coroutine. A non-OK result triggers a requery of
 * subscription purchases, and that result goes back through the same handler.
 */
package app.ads2

import android.app.Application
import app.ads.api.BillingRepository
import app.galbevo.guns.PremiumActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext
import android.util.Log
import app.galbevo.common.FlowEmitterAdapter

class BillingManager(
    app: Application,
    val scope: CoroutineScope,
    private val skuId: StateFlow<String?>,
) : BillingRepository {
    /**
     * Built on first access, which happens in connect() during init, with this manager passed to
     * the factory.
     */
    private val billingClient by lazy {
        createBillingClient(app, this)
    }

    private val acknowledgedState = MutableStateFlow(false)
    override val acknowledgedFlow = acknowledgedState.asStateFlow()

    val productState = MutableStateFlow<ProductImpl?>(null)
    override val product: StateFlow<ProductImpl?> = productState.asStateFlow()

    /**
     * Replaced on each successful connection. billingContext exposes the current job, and a failed
     * setup cancels it.
     */
    private var job = Job()

    /**
     * Runs after the fields above are initialized, so the job and the state flows exist before the
     * setup listener can use them.
     */
    init {
        connect()
    }

    override fun launchPurchase(activity: PremiumActivity, product: ProductImpl) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product.details)
            .setOfferToken(product.token)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        billingClient.launchBillingFlow(activity, params)
    }

    fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // Any non-OK code ignores the given list. The current subscription purchases are queried
        // again and passed back into this method.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Reload the subscription purchases from the store and handle them instead.
            scope.launch {
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                val result = billingClient.queryPurchasesAsync(params)
                onPurchasesUpdated(result.billingResult, result.purchasesList)
            }
        } else if (purchases != null) {
            // Only purchases that are not yet acknowledged are handed on. Each one runs in its own
            // IO coroutine, independently of the others.
            val purchase = purchases.filterNot { it.isAcknowledged }
            purchase.forEach {
                scope.launch(Dispatchers.IO) {
                    it.ConsumePurchaseCoroutine(this@BillingManager)
                }
            }

            // Computed over the whole list, acknowledged or not: one PURCHASED and one PENDING
            // purchase give true. A null list leaves the flag unchanged.
            val hasAcknowledgedPurchase = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            acknowledgedState.value = hasAcknowledgedPurchase
        }
    }

    private fun connect() {
        val listener = BillingSetupListener(
            onConnected = ::startWork,
            onFailed = { job.cancel() },
        )
        billingClient.startConnection(listener)
    }

    private fun startWork() {
        // A cancelled Job cannot be reused, so a new one is made here. It parents the collection
        // coroutine, so cancelling it stops the collection.
        job = Job()
        val context = Dispatchers.IO + job
        scope.launch(context) {
            // Each SKU id the flow emits goes to an adapter built with this manager and 2.
            skuId.collect(FlowEmitterAdapter(this@BillingManager, 2))
        }
    }

    // --- added: members that FlowEmitterAdapter, ConsumePurchaseCoroutine and QueryProductDetailsCoroutine call
    fun billingClient(): BillingClient = billingClient

    /**
     * Logs uncaught exceptions as warnings under the BillingManager tag for any coroutine whose
     * context includes this handler.
     */
    val errorHandler = CoroutineExceptionHandler { _, e -> Log.w("BillingManager", e) }

    /**
     * Read on each access, so it returns the job from the latest startWork, or the initial job
     * before any connection.
     */
    val billingContext: CoroutineContext get() = job

    /**
     * Does the same requery as the non-OK branch, but inside the caller's coroutine, so it
     * suspends until the result has been passed to onPurchasesUpdated.
     */
    suspend fun purchaseQueryJob() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val result = billingClient.queryPurchasesAsync(params)
        onPurchasesUpdated(result.billingResult, result.purchasesList)
    }

    /**
     * Sends one query through a new adapter directly, outside the collection started in startWork.
     */
    suspend fun sendQueries(query: String?) = FlowEmitterAdapter(this, 2).emit(query)
}
