/*
 * Completes the deferred in an r_2 message exceptionally with the given throwable, or with a new
 * CancellationException when it is null; any other message is ignored.
 */
package app.store

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import app.store.r_2
import app.store.s_2

object DataStoreCancelHandler : Lambda<Unit>(2), Function2<s_2, Throwable?, Unit> {

    override fun invoke(msg: s_2, ex: Throwable?) {
        if (msg is r_2) {
            val cause = ex ?: CancellationException(
                "DataStore scope was cancelled before updateData could complete",
            )
            val deferred = msg.b as kotlinx.coroutines.CompletableDeferred<Any?>
            deferred.completeExceptionally(cause)
        }
    }
}
