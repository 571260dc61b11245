// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package castcheck

/** Stand-in: a cast check left where a call was removed; null passes. */
object CastChecks {
    @JvmStatic
    fun check(value: Any?) {
    }
}
