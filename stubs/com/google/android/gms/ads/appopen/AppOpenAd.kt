// Stand-in for Google Mobile Ads: called members only.
package com.google.android.gms.ads.appopen
import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
abstract class AppOpenAd {
    abstract fun setFullScreenContentCallback(cb: FullScreenContentCallback?)
    abstract fun setOnPaidEventListener(l: OnPaidEventListener?)
    abstract fun setImmersiveMode(on: Boolean)
    abstract fun show(activity: Activity)
}
