// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ic
import android.content.Context
import android.util.AttributeSet
open class g_2(context: Context) : androidx.appcompat.widget.AppCompatTextView(context) {
    @JvmField var ellipsis: CharSequence = "\u2026"
    fun setEllipsis(value: CharSequence) { ellipsis = value; requestLayout() }
}
open class h_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.widget.FrameLayout(context, attrs, defStyleAttr)
