package app.galbevo.common

import monetization.AdController

class ProductCollectJob {
    suspend inline fun run() {
        // Suspends until the events flow completes, passing each item to AppState.updateProduct.
        AdController.holder.instance!!.loadingFlow.collect(FlowEmitterAdapter(SplashNavigator, 1))
    }
}
