package app.galbevo.common

import android.content.Intent
import app.galbevo.guns.CheckActivity
import app.galbevo.guns.SplashActivity
import check.CheckSettings
import managers.AdManager

class SplashRouteCoroutine(
    private val activity: SplashActivity
) {
    suspend fun route(
        navTo: SplashState
    ) {
        when (navTo) {
            SplashState.ToAd -> {
                // Set to Await before the ad shows; the mode 0 handler later sets ToBilling or
                // OpenMainScreen.
                SplashNavigator.state.value = SplashState.Await
                AdManager.holder.instance!!.showAd(activity, BillingActionHandler(0))
            }

            // Both states take this branch; the Boolean passed to navigate decides which screen
            // opens.
            SplashState.OpenMainScreen, SplashState.ToBilling -> {
                if (CheckSettings.enabled) {
                    activity.startActivity(Intent(activity, CheckActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    activity.finish()
                } else {
                    activity.scope = com.android.billingclient.api.b0_2.R(activity, AppConstants.lazyCacheDirectory.value, SplashNavigationCoroutine(activity)::navigate)
                }
            }

            // Loading and Await need no navigation.
            SplashState.Loading -> {
            }

            SplashState.Await -> {
            }
        }
    }
}
