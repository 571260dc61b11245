package app.galbevo.common

import services.AdController

class ProductCollectJob {
    suspend inline fun run() {
        // Suspends until the events flow completes, passing each item to AppState.updateProduct.
        AdController.holder.instance!!.events().collect { AppState.updateProduct(it) }
    }
}
