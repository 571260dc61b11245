package app.ads

import android.app.Activity
import monetization.AdController

class CallbackAds(
    private val delegate: AdController,
) : AdController by delegate {

    override fun showAppOpen(activity: Activity, onShowed: (shown: Boolean) -> Unit) {
        // Only app-open requests are wrapped; every other call goes straight to the delegate.
        val callback = ShowCallback(onShowed, this, activity)
        delegate.showAppOpen(activity, callback)
    }

}
