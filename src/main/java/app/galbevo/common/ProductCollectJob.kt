package app.galbevo.common

import monetization.AdController

class ProductCollectJob {
    suspend inline fun run() {
        // Suspends until the ready flow completes, passing each value to SplashNavigator's ad-state handler.
        AdController.holder.instance!!.readyFlow.collect(FlowEmitterAdapter(SplashNavigator, 1))
    }
}
