package app.ads2

import app.ads.api.AdEventLogger
import app.ads.core.AdLoadFailure
import app.ads.util.toLogMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppOpenAdHandler(
    private val callback: () -> Unit,
) {
    private val isShowing = MutableStateFlow(false)
    val isShowingFlow = isShowing.asStateFlow()

    fun onAppOpenAdShown(event: AdLoadFailure) {
        AdEventLogger.instance!!.logLoadError("AppOpen", toLogMessage(event.error))
        isShowing.compareAndSet(true, false)
    }
}
