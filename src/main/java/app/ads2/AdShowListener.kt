/*
 * Runs the callback when an app-open or interstitial ad is shown, ignores other ad types, and
 * sends ad load errors to the shared analytics logger.
 */
package app.ads2

import app.core.Analytics as AdEventLogger
import app.ads.core.AdListener
import app.ads.core.AdType

class AdShowListener(private val callback: () -> Unit): AdListener {
    override fun onAdShown(type: AdType) {
        when(type) {
            AdType.AppOpen, AdType.Interstitial -> callback()
            else -> Unit
        }
    }

    override fun logAdEvent(type: AdType, error: String?) {
        AdEventLogger.instance!!.logLoadError(type.name, error)
    }
}
