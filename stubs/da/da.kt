// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package da
class j0_2 { @JvmField val a = ArrayList<Any?>() }
class i0_2(list: j0_2) : Iterator<Any?> by ArrayList(list.a).iterator()
interface d_2 : java.io.Closeable
