package app.ads

import android.app.Activity
import android.widget.FrameLayout
import monetization.AdController
import monetization.AdScenario
import app.ads2.AppOpenAdController

class ScenarioAds(
    private val delegate: AppOpenAdController,
    private val scenario: AdScenario,
) : AdController {

    /**
     * Lazy, so the delegate's flows are read on first access rather than at construction.
     */
    override val loadingFlow by lazy { delegate.loadingFlow }
    override val showingFlow by lazy { delegate.showingFlow }
    override val readyFlow by lazy { delegate.readyFlow }

    override fun showBanner(activity: Activity, layout: FrameLayout) {
        delegate.showBanner(activity, layout)
    }

    override fun updateBannerSize(activity: Activity) {
        delegate.updateBannerSize(activity)
    }

    override fun showInterstitial(
        activity: Activity,
        onShowed: (shown: Boolean) -> Unit
    ) {
        // The scenario is notified on every fullscreen request, even one the delegate then does
        // not show.
        scenario.onFullscreenAdRequested()
        delegate.showInterstitial(activity, onShowed)
    }

    override fun showAppOpen(activity: Activity, onShowed: (shown: Boolean) -> Unit) {
        scenario.onFullscreenAdRequested()
        delegate.showAppOpen(activity, onShowed)
    }
}
