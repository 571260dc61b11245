// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.activity
import android.content.Intent
import android.os.Bundle
class g_2 {
  @JvmField val a = HashMap<Int, String>(); @JvmField val d = ArrayList<String>(); @JvmField val e = HashMap<String, d.e_2>()
  @JvmField val f = HashMap<String, Any?>(); @JvmField val g = Bundle()
  fun a(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    val key = a[requestCode] ?: return false
    val cb = e[key]?.a
    // This stub ignores resultCode and gives the callback the raw Intent, while AndroidX's result
    // registry passes the result parsed by the launch contract.
    if (cb != null && d.remove(key)) cb.a(data) else { g.remove(key); f[key] = data }
    return true } }
