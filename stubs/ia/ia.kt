// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ia
class c_2 {
    @JvmField val f = HashMap<String, Any?>()
    @JvmField val g = HashMap<String, MutableSet<String>>()
    @JvmField val h = HashMap<String, da.j0_2>()
}
