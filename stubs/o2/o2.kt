// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package o2
class f_2(@JvmField val a: Any?, @JvmField val b: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {}
}
