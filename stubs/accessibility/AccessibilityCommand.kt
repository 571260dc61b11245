// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package accessibility

import android.view.View

/** Stand-in: an accessibility command run on a view; true when handled. */
interface AccessibilityCommand {
    fun advancePage(view: View): Boolean
}
