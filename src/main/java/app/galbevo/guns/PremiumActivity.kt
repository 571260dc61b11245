/*
 * Shows the premium offer screen. On creation it moves the splash state from Await to
 * OpenMainScreen, wires the purchase button and fills the title with the app name. Text bound to
 * the product is updated from the billing product flow for as long as the activity lifecycle
 * allows.
 */
package app.galbevo.guns

import android.os.Bundle
import app.galbevo.prison.escape.mod.R
import com.android.billingclient.api.AppExtensions
import app.galbevo.common.AppState
import app.galbevo.common.BaseBindingActivity
import app.galbevo.common.SplashState
import common.PremiumActivityInflater
import app.galbevo.common.PremiumTextBinder
import databinding.PremiumBinding
import monetization.BillingController
import app.galbevo.common.ClickDispatcher

class PremiumActivity: BaseBindingActivity<PremiumBinding>(PremiumActivityInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Moves on only from Await, so any other state set elsewhere is left unchanged.
        AppState.loadingState.compareAndSet(SplashState.Await, SplashState.OpenMainScreen)
        binding?.button?.setOnClickListener {
            ClickDispatcher(this, 1).onClick(it)
        }
        binding?.title?.text = getString(R.string.premium_name, getString(R.string.app_name))
        // The double bang throws if MyApp did not install a billing controller in this process.
        val product = BillingController.holder.instance!!.product
        AppExtensions.collectOnLifecycle(this, product, PremiumTextBinder(this)::bind)
    }
}
