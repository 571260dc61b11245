// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.sdk.base
import android.os.Handler
import android.os.Looper
class a_2(@JvmField val owner: Any?, @JvmField val kind: Int)
object b_2 {
  @JvmStatic fun c(task: Runnable) { Handler(Looper.getMainLooper()).post(task) }
  @JvmStatic fun e(task: Runnable) { Handler(Looper.getMainLooper()).post(task) } }
