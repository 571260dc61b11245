/*
 * Logs analytics events to Firebase Analytics: callers fill a key-to-value map, and logEvent
 * copies every entry into a Bundle of strings before sending it under the event name.
 */
package app.ads2

import android.app.Application
import android.os.Bundle



import app.core.Analytics
import app.core.AnalyticsParam

import com.android.billingclient.api.b0_2
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.LinkedHashMap

class AnalyticsTracker(application: Application) : Analytics {
    /**
     * Created lazily, so the Firebase instance is fetched only when the first event is logged.
     */
    private val firebaseAnalytics = lazy { FirebaseAnalytics.getInstance(application) }

    override fun logLoadError(type: String, message: String?) {
        val params = LinkedHashMap<String, Any>()
        b0_2.v0(params, "ad_type", type)
        b0_2.v0(params, "app_action", message)
        logEvent("load_ad_error", params)
    }

    fun logEvent(event: String, params: LinkedHashMap<String, Any>) {
        val bundle = Bundle().apply {
            params.toList().forEach { (key, value) ->
                if (value !is AnalyticsParam) throw NoWhenBranchMatchedException()
                putString(key, value.value)
            }
        }
        firebaseAnalytics.value.logEvent(event, bundle)
    }
}
