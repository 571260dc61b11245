/*
 * Opens the premium or main screen in a cleared new task, depending on the flag. It then cancels
 * the splash activity's scope, stopping the collection that called it, and finishes the activity.
 */
package app.galbevo.common

import android.content.Intent
import app.galbevo.guns.MainActivity
import app.galbevo.guns.PremiumActivity
import app.galbevo.guns.SplashActivity

class SplashNavigationCoroutine(
    private val activity: SplashActivity
) {
    suspend fun navigate(
        toPremium: Boolean
    ) {
        val intent = if (toPremium) Intent(activity, PremiumActivity::class.java) else Intent(activity, MainActivity::class.java)
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.scope.cancel(null)
        activity.finish()
    }
}
