// Stand-in for ExoPlayer internals (decompiler names): called members only.
package platform
object PlatformInfo { @JvmField val apiLevel: Int = android.os.Build.VERSION.SDK_INT }
