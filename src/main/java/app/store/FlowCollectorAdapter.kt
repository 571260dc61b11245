/*
 * Emits into a flow collector in one of two modes chosen by kind. Kind 0 unwraps p0_2 states: a
 * c_2 forwards its a to the wrapped collector, m_2 and l_2 rethrow their stored throwable, and
 * q0_2 throws IllegalStateException. Any other kind keeps a single value in an ObjectRef and
 * rejects a second one.
 */
package app.store

import kotlinx.coroutines.flow.FlowCollector
import app.store.c_2
import app.store.l_2
import app.store.m_2
import app.store.p0_2
import app.store.q0_2

class FlowCollectorAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val delegate = target as FlowCollector<Any?>
                when (val state = value as p0_2) {
                    is m_2 -> throw state.a
                    is l_2 -> throw state.a
                    is c_2 -> delegate.emit(state.a)
                    is q0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val single = target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                // The ref must still hold the ge.c_2.b marker, so once a value is stored the next
                // emit throws.
                if (single.element !== ge.c_2.b) {
                    throw IllegalArgumentException("Flow has more than one element")
                }
                single.element = value
            }
        }
    }
}
