// Stand-in for Firebase: called members only.
package com.google.firebase.analytics
import android.content.Context
import android.os.Bundle
class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()
    /**
     * Only records the event here. Firebase Analytics would upload it.
     */
    fun logEvent(name: String, params: Bundle?) { events += name to params }
    companion object { private val one = FirebaseAnalytics(); @JvmStatic fun getInstance(context: Context) = one }
}
