// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package jb
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
class h_2(@JvmField val a: Boolean, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: String, @JvmField val e: String) {
    fun b(): String = when {
        b > 0 && c > 0 -> "$b/$c"
        b > 0 -> "$b"
        c > 0 -> "$c"
        else -> ""
    }
}
class g_2(@JvmField val b: ViewGroup) {
    @JvmField var d: ViewGroup? = null
    @JvmField var f: b_2? = null
    @JvmField var g: h_2? = null
}
class f_2(@JvmField val a: g_2, @JvmField val b: Int)
class b_2(context: Context, @JvmField val onClose: f_2, @JvmField val onCopy: f_2) : FrameLayout(context) {
    @JvmField val d = TextView(context)
    init { addView(d) }
}
class ErrorCollector {
    @JvmField val a = LinkedHashSet<(Any?, Any?) -> Any?>()
    @JvmField val e = ArrayList<Throwable>()
    @JvmField val d = ArrayList<Throwable>()
    fun d() {}
}
class d_2 {
    private val map = HashMap<Pair<Any?, Any?>, ErrorCollector>()
    fun a(x: Any?, y: Any?): ErrorCollector = map.getOrPut(x to y) { ErrorCollector() }
}
class MonitorHolder(@JvmField val a: d_2, @JvmField val g: (Any?, Any?) -> Any?) { @JvmField var f: da.d_2? = null }
class i_2(@JvmField val c: MonitorHolder)
