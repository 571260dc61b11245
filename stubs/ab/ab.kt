// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ab
class k_2(@JvmField val a: Any?)
class m0_2(@JvmField val c: android.os.Handler)
class i_2(@JvmField val a: Any?, @JvmField val b: Any?)
class t0_2(private val kind: Int, private val target: Any?, private val arg: Any?) : da.d_2 {
    override fun close() {
        if (kind == 1) (target as jb.ErrorCollector).a.remove(arg)
    }
}
