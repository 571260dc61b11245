// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.work
import androidx.concurrent.futures.ResolvableFuture
class n_2(job: kotlinx.coroutines.Job) {
    @JvmField val b: ResolvableFuture<Any?> = ResolvableFuture.create()
    init { job.invokeOnCompletion { app.store.LambdaDispatcher(this, 1).invoke(it) } }
}
