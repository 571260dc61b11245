// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package markup

/** Stand-in: a markup node with a tag name. */
open class TagNode(private val tag: String) {
    fun tagName(): String = tag
}
