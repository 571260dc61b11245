/*
 * Logs each ad load failure to the analytics tracker under its ad type name; the other callback
 * does nothing.
 */
package app.ads2

import app.core.Analytics

class AdErrorListener : h3.c_2 {
    override fun a(type: h3.g_2) {
    }

    override fun b(type: h3.g_2, message: String?) {
        (Analytics.instance!! as AnalyticsTracker).logLoadError(type.name, message)
    }
}
