// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package mediation

/** Stand-in: ad formats, each one bit of a format mask. */
enum class AdFormat {
    Banner, Interstitial, Rewarded, AppOpen;

    fun flag(): Int = 1 shl ordinal
}
