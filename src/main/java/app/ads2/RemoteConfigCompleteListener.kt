package app.ads2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteConfigCompleteListener<T>(
    private val owner: RemoteConfigHolder,
    private val mode: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // Mode 0 runs after the first task completes and chains fetchAndActivate with mode 1. Mode
        // 1 reads the activated values.
        when (mode) {
            0 -> {
                owner.phoneToCallFlow.value.fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigCompleteListener(owner, 1))
            }
            else -> {
                val remoteConfig = owner.phoneToCallFlow.value
                // An empty string is stored as null.
                owner.emailToSendFlow.value = remoteConfig.getString(owner.emailKey).takeIf { it.isNotEmpty() }
                owner.callEnabledFlow.value = remoteConfig.getBoolean(owner.callEnabledKey)
            }
        }
    }
}
