/*
 * Collects the flow and hands each value to the action through a mode-0 FlowEmitterAdapter.
 */
package app.galbevo.common

import kotlinx.coroutines.flow.Flow

class FlowCollectRunner(
    private val source: Flow<Any?>,
    private val action: suspend (Any?) -> Unit,
) {
    suspend fun run() {
        source.collect(FlowEmitterAdapter(action))
    }
}
