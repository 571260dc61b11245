// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package viewcompat

import android.view.MotionEvent

/** Stand-in: handles a touch event; true when consumed. */
interface TouchEventHandler {
    fun onTouchEvent(motionEvent: MotionEvent): Boolean
}
