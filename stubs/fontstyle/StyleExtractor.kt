// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package fontstyle

/** Stand-in: reads a font entry's style; isEnabled is its italic flag, getPriority its weight. */
interface StyleExtractor {
    fun isEnabled(value: Any?): Boolean
    fun getPriority(value: Any?): Int
}
