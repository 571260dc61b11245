package app.ads

import android.app.Activity
import monetization.AdController
import tracking.ActiveAds

// Lets only one fullscreen ad run at a time; a request while another type is active fails at once.
class ExclusiveAds(
    private val delegate: CallbackAds,
) : AdController by delegate {

    val activeAds = ActiveAds(1)

    override fun showInterstitial(activity: Activity, onShowed: (shown: Boolean) -> Unit) {
        val type = AdType.INTERSTITIAL
        // A repeat request for the type already active returns without ever calling onShowed.
        if (!activeAds.types.contains(type)) {
            val types = activeAds.types
            if (types.isNotEmpty()) {
                onShowed(false)
            } else {
                // Recorded before delegating, so a request made while this ad is starting is
                // refused.
                types.add(type)
                delegate.showInterstitial(activity, ReleaseCallback(this, onShowed, 1))
            }
        }
    }

    override fun showAppOpen(activity: Activity, onShowed: (shown: Boolean) -> Unit) {
        val type = AdType.APP_OPEN
        if (!activeAds.types.contains(type)) {
            val types = activeAds.types
            if (types.isNotEmpty()) {
                onShowed(false)
            } else {
                types.add(type)
                delegate.showAppOpen(activity, ReleaseCallback(this, onShowed, 0))
            }
        }
    }
}
