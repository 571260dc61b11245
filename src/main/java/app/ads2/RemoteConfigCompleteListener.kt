/*
 * Chains remote config steps by mode. After its task completes, mode 0 starts fetchAndActivate and
 * attaches a mode 1 listener, and any other mode copies the activated values into the holder's
 * flows.
 */
package app.ads2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteConfigCompleteListener<T>(
    private val owner: RemoteConfigHolder,
    private val mode: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                owner.remoteConfig.value.fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigCompleteListener(owner, 1))
            }
            else -> {
                val remoteConfig = owner.remoteConfig.value
                // An empty string is published as null.
                owner.skuFlow.value = remoteConfig.getString(owner.skuKey).takeIf { it.isNotEmpty() }
                owner.adsEnabledFlow.value = remoteConfig.getBoolean(owner.adsKey)
            }
        }
    }
}
