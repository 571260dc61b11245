// Stand-in for the ad mediation SDK's AdMob app-open adapter: a load fills nothing unless a test's own call
// made an ad ready (ready), and reports the fill or the failure to the load listener.
package com.velvovik.adapters.admob
import android.content.Context
import app.ads.core.AdLoadFailure
import app.ads2.AppOpenAdHandler
import com.google.android.gms.ads.appopen.AppOpenAd
class c_2 : com.velvovik.mediation.a_2() {
  @JvmField var m: AppOpenAd? = null
  fun e(context: Context, callback: Any?) {
    val ad = ready
    if (ad != null) { ready = null; m = ad; (callback as? AppOpenAdHandler)?.onAppOpenAdLoaded() }
    else (callback as? AppOpenAdHandler)?.onAppOpenAdLoadFailed(AdLoadFailure("No fill"))
  }
  companion object { @JvmField var ready: AppOpenAd? = null }
}
