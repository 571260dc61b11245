/*
 * Acts on each splash state. ToAd shows the app-open ad, and its callback picks the destination
 * through BillingActionHandler mode 0. OpenMainScreen and ToBilling go to the check screen if the
 * check failed, and otherwise collect the premium-offer flow to navigate. Loading and Await do
 * nothing.
 */
package app.galbevo.common

import android.content.Intent
import app.galbevo.guns.CheckActivity
import app.galbevo.guns.SplashActivity
import config.CheckConfig
import monetization.AdController
import com.android.billingclient.api.AppExtensions
import kotlinx.coroutines.flow.Flow

class SplashRouteCoroutine(
    private val activity: SplashActivity
) {
    suspend fun route(
        navTo: SplashState
    ) {
        when (navTo) {
            SplashState.ToAd -> {
                // The state moves to Await before the ad is shown, so ToAd is not handled again
                // while the ad is up.
                SplashNavigator.state.value = SplashState.Await
                AdController.holder.instance!!.showAppOpen(activity) { BillingActionHandler(0)(it) }
            }

            SplashState.OpenMainScreen, SplashState.ToBilling -> {
                if (CheckConfig.checkFailed) {
                    activity.startActivity(Intent(activity, CheckActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    activity.finish()
                } else {
                    // The returned value is stored in activity.scope, which navigate cancels after
                    // starting the next screen.
                    activity.scope = AppExtensions.collectOnLifecycle(activity, AppConstants.premiumOffer.value as Flow<Boolean>, SplashNavigationCoroutine(activity)::navigate)
                }
            }

            SplashState.Loading -> {
            }

            SplashState.Await -> {
            }
        }
    }
}
