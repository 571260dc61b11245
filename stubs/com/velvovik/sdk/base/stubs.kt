// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.sdk.base
object CASHandler {
  fun main(delay: Int, block: () -> Unit) {}
  fun post(task: Runnable) {}
}
object Scheduler { fun post(id: Int, task: Runnable) {} }
class PendingLoad(a: Int, b: Int)
class TimeoutTask { fun cancel() {} }
