package app.galbevo.common

import monetization.AdController

class ProductCollectJob {
    suspend inline fun run() {
        // Suspends until the loading flow completes, passing each value to SplashNavigator's ad-state handler.
        AdController.holder.instance!!.loadingFlow.collect(FlowEmitterAdapter(SplashNavigator, 1))
    }
}
