// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.admob
import android.content.Context
class c_2 : com.velvovik.mediation.a_2() {
  @JvmField var m: com.google.android.gms.ads.appopen.AppOpenAd? = null
  @JvmField var loadCallback: Any? = null
  fun e(context: Context, callback: Any?) { loadCallback = callback } }
