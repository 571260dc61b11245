/*
 * Collects the flow into the collector each time the owner reaches STARTED and stops when it falls
 * below. It returns at once if the owner is already destroyed.
 */
package app.galbevo.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollector(
    private val owner: LifecycleOwner,
    private val source: Flow<Any?>,
    private val collector: suspend (Any?) -> Unit
) {
    suspend fun run() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                FlowCollectRunner(source, collector).run()
            }
        }
    }
}
