// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package bc
import android.graphics.*
import android.graphics.drawable.Drawable
class m_2 : Drawable() {
    @JvmField var d: Bitmap? = null
    @JvmField var e: Matrix? = null
    @JvmField var h = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    override fun draw(canvas: Canvas) {
        val bmp = d ?: return
        if (h || e == null) {
            e = Matrix().apply { setRectToRect(RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat()), RectF(bounds), Matrix.ScaleToFit.FILL) }
            h = false
        }
        canvas.drawBitmap(bmp, e!!, paint)
    }
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Drawable API") override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
