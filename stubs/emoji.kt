// Stand-in for emoji2 background loader internals that DispatchTask kind 0 reaches: called members only.
// ---- kind 0 (DispatchTask): emoji2 background loader internals
package fontinit
import android.content.Context
/** Stand-in for the emoji font background loader: only the context the load task reads. */
class BackgroundFontLoader(context: Context) { @JvmField val context: Context = context.applicationContext ?: context }
