/*
 * Bundles product details and the offer token that launchPurchase needs, with price and period
 * text.
 */
package app.ads2

import com.android.billingclient.api.ProductDetails

data class ProductImpl(
    val token: String,
    val details: ProductDetails,
    val price: String,
    val freeTrialPeriod: String?,
    val subscriptionPeriod: String,
)
