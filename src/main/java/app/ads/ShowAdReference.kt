package app.ads

import android.app.Activity
import app.galbevo.common.BillingActionHandler
import monetization.AdController

/**
 * Lets the controller be passed wherever a plain (Activity) -> Unit is expected.
 */
class ShowAdReference(private val controller: AdController): (Activity)->Unit{

    override fun invoke(activity: Activity){
        controller.showAppOpen(activity) { BillingActionHandler(1)(it) }
    }

}
