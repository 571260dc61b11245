// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package hb
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
open class e0_2(context: Context) : FrameLayout(context) { @JvmField var path: Any? = null }
open class o_2(context: Context) : android.widget.GridLayout(context)
open class s_2(context: Context) : androidx.appcompat.widget.AppCompatEditText(context) {
    fun `setEnabled$div_release`(enabled: Boolean) { isEnabled = enabled }
}
open class y_2(context: Context) : FrameLayout(context) {
    @JvmField var listener: k0_2? = null
    fun setOnInterceptTouchEventListener(l: k0_2?) { listener = l }
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        listener?.onIntercept(this, ev) ?: super.onInterceptTouchEvent(ev)
}
class k0_2 private constructor() {
    fun onIntercept(view: View, ev: MotionEvent): Boolean { view.parent?.requestDisallowInterceptTouchEvent(true); return false }
    companion object { @JvmField val a = k0_2() }
}
