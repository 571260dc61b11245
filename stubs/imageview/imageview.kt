// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package imageview
open class ScaleTarget(context: android.content.Context) : android.widget.FrameLayout(context)
