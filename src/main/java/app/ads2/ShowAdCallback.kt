/*
 * Reports the result of showing an ad to a boolean callback. A show error logs show_ad_error with
 * the ad type and passes false, closing passes true, and the other events do nothing.
 */
package app.ads2

import app.core.Analytics

import com.android.billingclient.api.b0_2

import java.util.LinkedHashMap

class ShowAdCallback(
    val adType: h3.g_2,
    private val onShowed: (Boolean) -> Unit,
) : h3.a_2 {
    override fun g(ad: h3.f_2) {
    }

    override fun d(message: String) {
        val tracker = Analytics.instance!! as AnalyticsTracker
        val params = LinkedHashMap<String, Any>()
        b0_2.v0(params, "ad_type", adType.name)
        b0_2.v0(params, "app_action", message)
        tracker.logEvent("show_ad_error", params)
        onShowed(false)
    }

    override fun e() {
    }

    override fun onClosed() {
        onShowed(true)
    }

    override fun onComplete() {
    }
}
