// Stand-in for ExoPlayer internals (decompiler names): called members only.
package collect
class ListSource(private val items: List<*>) { fun asList(): List<*> = items }
object StoreState { @JvmStatic fun copyOf(list: List<*>): List<*> = java.util.Collections.unmodifiableList(ArrayList(list)) }
