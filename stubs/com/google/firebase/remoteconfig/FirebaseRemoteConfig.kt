// Stand-in for Firebase: called members only.
package com.google.firebase.remoteconfig
import com.google.android.gms.tasks.DoneTask
import com.google.android.gms.tasks.Task
class FirebaseRemoteConfig private constructor() {
    val values = mutableMapOf<String, Any>()
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> { defaults.forEach { (k, v) -> values.putIfAbsent(k, v) }; return DoneTask(null) }
    /** Activates the values in remote_config.json beside this file, as if fetched from the server. */
    fun fetchAndActivate(): Task<Boolean> {
        val json = org.json.JSONObject(javaClass.getResourceAsStream("remote_config.json")!!.bufferedReader().use { it.readText() })
        json.keys().forEach { values[it] = json.get(it) }
        return DoneTask(true)
    }
    fun getString(key: String): String = values[key]?.toString() ?: ""
    fun getBoolean(key: String): Boolean = values[key]?.toString()?.toBoolean() ?: false
    companion object { private val one = FirebaseRemoteConfig(); @JvmStatic fun getInstance() = one }
}
