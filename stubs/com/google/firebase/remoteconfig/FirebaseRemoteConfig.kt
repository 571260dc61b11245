// Stand-in for Firebase: called members only.
package com.google.firebase.remoteconfig
import com.google.android.gms.tasks.DoneTask
import com.google.android.gms.tasks.Task
class FirebaseRemoteConfig private constructor() {
    val values = mutableMapOf<String, Any>()
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> { defaults.forEach { (k, v) -> values.putIfAbsent(k, v) }; return DoneTask(null) }
    fun fetchAndActivate(): Task<Boolean> = DoneTask(false)
    fun getString(key: String): String = values[key]?.toString() ?: ""
    fun getBoolean(key: String): Boolean = values[key]?.toString()?.toBoolean() ?: false
    companion object { private val one = FirebaseRemoteConfig(); @JvmStatic fun getInstance() = one }
}
