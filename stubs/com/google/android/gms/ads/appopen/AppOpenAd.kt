// Stand-in for Google Mobile Ads: a loaded app-open ad; showing it reports shown, then dismissed, at once.
package com.google.android.gms.ads.appopen
import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
open class AppOpenAd {
    private var callback: FullScreenContentCallback? = null
    var paidListener: OnPaidEventListener? = null
        private set
    var immersive = true
        private set
    fun setFullScreenContentCallback(cb: FullScreenContentCallback?) { callback = cb }
    fun setOnPaidEventListener(l: OnPaidEventListener?) { paidListener = l }
    fun setImmersiveMode(on: Boolean) { immersive = on }
    fun show(activity: Activity) {
        callback?.onAdShowedFullScreenContent()
        callback?.onAdDismissedFullScreenContent()
    }
}
