// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package profileinstall

import android.util.Log

/** Stand-in: the diagnostics every profile-install result is reported to (logged). */
object InstallCallbacks {
    @JvmField
    val diagnostics: ResultCallback = object : ResultCallback {
        override fun onResult(code: Int, data: Any?) {
            Log.d("ProfileInstaller", "result $code: $data")
        }

        override fun clearCache() {
            Log.d("ProfileInstaller", "diagnostic")
        }
    }
}
