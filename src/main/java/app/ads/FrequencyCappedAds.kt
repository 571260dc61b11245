package app.ads

import android.app.Activity
import monetization.AdController

class FrequencyCappedAds(
    private val delegate: AdController,
    private val frequencyLimit: Int,
) : AdController by delegate {

    private var shownCount = 0

    // Only every (frequencyLimit + 1)-th request reaches the wrapped interstitial.
    override fun showInterstitial(
        activity: Activity,
        onShowed: (shown: Boolean) -> Unit
    ) {
        val previous = shownCount
        // With frequencyLimit 2, previous runs 0, 1, 2, 0, …, so the third request shows.
        shownCount = if (previous + 1 in 0..frequencyLimit) previous + 1 else 0

        if (previous == frequencyLimit) delegate.showInterstitial(activity, onShowed)
        else onShowed(true)
    }
}
