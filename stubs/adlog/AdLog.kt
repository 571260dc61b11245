// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package adlog

import android.util.Log

/** Stand-in: the mediation core's log. */
object AdLog {
    @JvmStatic
    fun print(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    @JvmStatic
    fun report(error: Throwable, message: String, cause: Throwable) {
        Log.e("CAS.AI", message + error, cause)
    }
}
