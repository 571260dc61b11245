package app.ads

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import monetization.AdController

/**
 * Built on PremiumAwareAds, so app-open and interstitial requests pass its premium check first.
 */
class GuardedAds(
    private val delegate: PremiumAwareAds,
    private val rewardedEnabled: StateFlow<Boolean>,
) : AdController by delegate {

    override fun showAppOpen(activity: Activity, onShowed: (shown: Boolean) -> Unit) {
        delegate.showAppOpen(activity, onShowed)
    }
}
