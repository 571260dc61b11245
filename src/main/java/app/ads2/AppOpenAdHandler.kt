/*
 * Tracks app-open ad loading in state flows. Each load result clears the loading flag and runs the
 * callback, and a filled load also marks an ad ready.
 */
package app.ads2

import app.core.Analytics as AdEventLogger
import app.ads.core.AdLoadFailure
import app.ads.util.toLogMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppOpenAdHandler(
    private val callback: () -> Unit,
) {
    val loadingState = MutableStateFlow(false)
    val isLoading = loadingState.asStateFlow()
    /** True from a filled load until its ad is taken out to be shown. */
    val readyState = MutableStateFlow(false)

    fun onAppOpenAdLoadFailed(event: AdLoadFailure) {
        AdEventLogger.instance!!.logLoadError("AppOpen", toLogMessage(event.error))
        // Clears the flag only if it is currently true, so a flag that is already false stays
        // unchanged.
        loadingState.compareAndSet(true, false)
        callback()
    }

    fun onAppOpenAdLoaded() {
        readyState.value = true
        loadingState.compareAndSet(true, false)
        callback()
    }
}
