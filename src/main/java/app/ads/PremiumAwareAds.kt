package app.ads

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import monetization.AdController

class PremiumAwareAds(
    private val delegate: ScenarioAds,
    private val hasPremium: StateFlow<Boolean>,
    scope: CoroutineScope,
) : AdController by delegate {

    /**
     * Premium reads as "showing", so observers treat premium users as if an ad were on screen;
     * starts as false.
     */
    private val premiumGate = hasPremium
        .combine(delegate.showingFlow) { hasPremium, adShowing ->
            hasPremium || adShowing
        }.stateIn(scope, SharingStarted.Eagerly, false)

    override val showingFlow: StateFlow<Boolean>
        get() = premiumGate

    /**
     * Premium users get no ad, but the callback still receives true, so callers carry on normally.
     */
    override fun showInterstitial(activity: Activity, onShowed: (shown: Boolean) -> Unit) {
        if (hasPremium.value) onShowed(true)
        else delegate.showInterstitial(activity, onShowed)
    }

    override fun showAppOpen(activity: Activity, onShowed: (shown: Boolean) -> Unit) {
        if (hasPremium.value) onShowed(true)
        else delegate.showAppOpen(activity, onShowed)
    }
}
