// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package scale
import android.widget.ImageView
import model.ImageScale
object ImageScaleMapping {
    @JvmStatic fun toScaleType(scale: ImageScale): ImageView.ScaleType = when (scale) {
        ImageScale.FILL -> ImageView.ScaleType.CENTER_CROP
        ImageScale.NO_SCALE -> ImageView.ScaleType.CENTER
        ImageScale.FIT -> ImageView.ScaleType.FIT_CENTER
        ImageScale.STRETCH -> ImageView.ScaleType.FIT_XY
    }
}
