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

    fun onAppOpenAdLoadFailed(event: AdLoadFailure) {
        AdEventLogger.instance!!.logLoadError("AppOpen", toLogMessage(event.error))
        loadingState.compareAndSet(true, false)
        callback()
    }
}
