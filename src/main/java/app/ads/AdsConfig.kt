package app.ads

import kotlinx.coroutines.flow.StateFlow

data class AdsConfig(
    val hasPrem: StateFlow<Boolean>,
    val rewardedEnabled: StateFlow<Boolean>,
    val interPerClick: Int = 2,
    val registeredActivities: Set<@JvmSuppressWildcards Class<*>>,
)
