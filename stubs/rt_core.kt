// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package core
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import com.google.common.util.concurrent.ListenableFuture
fun interface ResultListener { fun notifyResult(workSpecId: String?, needsReschedule: Boolean) }
class WorkerWrapper(@JvmField val workSpec: WorkSpec, @JvmField val worker: ListenableWorker) {
  @JvmField var workerFuture: ListenableFuture<ListenableWorker.Result>? = null
  @JvmField var result: ListenableWorker.Result? = null
  @JvmField var cleanedUp = false
  fun cleanUp() { cleanedUp = true }
  companion object { @JvmField val TAG: String = "WorkerWrapper" } }
class AdHolder(@JvmField val bridge: Bridge) {
  fun interface Bridge { fun render(ad: com.velvovik.adapters.exchange.rendering.sdk.b_2?, proxy: String?) } }
