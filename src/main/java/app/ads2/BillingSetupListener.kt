/*
 * Turns Play Billing connection events into two callbacks: onConnected only for an OK setup
 * result, and onFailed for any other result or a lost service connection.
 */
package app.ads2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingSetupListener(
    private val onConnected: () -> Unit,
    private val onFailed: () -> Unit,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) onConnected() else onFailed()
    }

    override fun onBillingServiceDisconnected() {
        onFailed()
    }
}
