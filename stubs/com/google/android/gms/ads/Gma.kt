// Stand-in for Google Mobile Ads: called members only.
package com.google.android.gms.ads
abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}
interface OnPaidEventListener
