// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package fonts
import android.graphics.Typeface
fun interface TypefaceCallback { fun onTypefaceLoaded(typeface: Typeface?) }
