// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package images
sealed class LoadedImage
class DrawableImage(@JvmField val drawable: android.graphics.drawable.Drawable) : LoadedImage()
class BitmapImage(@JvmField val bitmap: android.graphics.Bitmap) : LoadedImage()
