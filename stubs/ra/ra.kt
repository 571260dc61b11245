// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ra
class a_2
open class e_2(context: android.content.Context) : androidx.appcompat.widget.AppCompatImageView(context) {
    @JvmField var scale: ad.gk? = null
    fun setScale(value: ad.gk) { scale = value; requestLayout() }
}
