// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.sdk.base
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
object CASHandler {
  /** Runs background work; tests may run it in place. */
  var executor: Executor = Executors.newSingleThreadExecutor()
  fun main(delay: Int, block: () -> Unit) { Handler(Looper.getMainLooper()).postDelayed(block, delay.toLong()) }
  fun post(task: Runnable) { executor.execute(task) }
}
object Scheduler { fun post(id: Int, task: Runnable) { Handler(Looper.getMainLooper()).post(task) } }
class PendingLoad(a: Int, b: Int) { var cancelled = false }
class TimeoutTask { var cancelled = false; fun cancel() { cancelled = true } }
