// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package markup

/** Stand-in: a markup element with an id. */
class Element(tag: String, @JvmField val id: String) : TagNode(tag)
