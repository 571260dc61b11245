// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package input
class InputValue(private val text: CharSequence, @JvmField val selection: Int) { fun buildText(): CharSequence = text }
