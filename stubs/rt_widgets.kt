// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package widgets
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
open class TickSlider(context: Context) : View(context) {
  var activeTickMarkDrawable: Drawable? = null; var inactiveTickMarkDrawable: Drawable? = null
  var maxValue: Int = 0; var minValue: Int = 0 }
