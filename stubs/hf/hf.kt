// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package hf
object a_2 { @JvmStatic fun p0(dp: Int, metrics: android.util.DisplayMetrics): Int = (dp * metrics.density + 0.5f).toInt() }
