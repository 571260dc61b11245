// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package n
import android.os.Bundle
class h_2(@JvmField val c: Callback) { fun interface Callback { fun onNavigationEvent(event: Int, extras: Bundle?) } }
