// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package e2
import android.content.Intent
open class h_2 { @JvmField var lastCode = 0; @JvmField var lastIntent: Intent? = null; fun a(code: Int, intent: Intent?) { lastCode = code; lastIntent = intent } }
