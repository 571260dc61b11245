// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package adsettings

/** Stand-in: the mediation core's shared ad settings. */
object AdSettingsHolder {
    @JvmField
    val settings = AdSettings()
}

class AdSettings {
    /** Interstitial interval. */
    @JvmField
    var c: Int = 0

    /** Flags; bit 2 marks the interval as remotely locked. */
    @JvmField
    var g: Int = 0
}
