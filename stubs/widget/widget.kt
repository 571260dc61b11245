// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package widget
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
open class ClippableView(context: Context) : FrameLayout(context) {
    @JvmField var needClipping = true
    fun setNeedClipping(value: Boolean) { needClipping = value; clipChildren = value; invalidate() }
}
open class EnabledView(context: Context) : androidx.appcompat.widget.AppCompatEditText(context)
open class LinearContainerView(context: Context) : LinearLayout(context)
open class LoadableImageView(context: Context) : androidx.appcompat.widget.AppCompatImageView(context)
open class ScalableImageView(context: Context) : androidx.appcompat.widget.AppCompatImageView(context) {
    fun setImageScale(scale: ImageView.ScaleType) { scaleType = scale }
}
open class TabsLayout(context: Context) : LinearLayout(context) {
    @JvmField var adapter: Adapter? = null
    fun getDivTabsAdapter(): Adapter? = adapter
    class Adapter(@JvmField val pager: Pager?)
    class Pager(@JvmField val viewPager: View)
}
open class WrapContainerView(context: Context) : FrameLayout(context) {
    @JvmField var wrapDirection = 0
    fun setWrapDirection(direction: Int) { if (wrapDirection != direction) { wrapDirection = direction; requestLayout() } }
}
