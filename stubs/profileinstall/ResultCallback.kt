// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package profileinstall

/** Stand-in: profile-install diagnostics. */
interface ResultCallback {
    fun onResult(code: Int, data: Any?)
    fun clearCache()
}
