package app.galbevo.guns

import android.os.Bundle
import app.galbevo.prison.escape.mod.R
import com.android.billingclient.api.AppExtensions
import app.galbevo.common.AppState
import app.galbevo.common.BaseBindingActivity
import common.LoadingStep
import common.PremiumActivityInflater
import app.galbevo.common.PremiumTextBinder
import databinding.PremiumBinding
import services.BillingController

class PremiumActivity: BaseBindingActivity<PremiumBinding>(PremiumActivityInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Moves from Await to OpenMainScreen only if still at Await; any other step is left
        // unchanged.
        AppState.loadingState.compareAndSet(LoadingStep.Await, LoadingStep.OpenMainScreen)
        binding?.button?.setOnClickListener {

        }
        binding?.title?.text = getString(R.string.premium_name, getString(R.string.app_name))
        val product = (BillingController.holder.instance!! as BillingController).product
        // Product updates rebind the premium text only while the activity's lifecycle permits
        // collection.
        AppExtensions.collectOnLifecycle(this, product, PremiumTextBinder(this, null))
    }
}
