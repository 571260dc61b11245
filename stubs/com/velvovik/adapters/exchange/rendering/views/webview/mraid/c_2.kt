// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.util.Log

/** Stand-in: the SDK's MRAID JS interface. */
open class c_2 {
    @JvmField var i: Any? = null

    /** Reports an MRAID error for action. */
    open fun b(message: String, action: String) {
        Log.e("MRAID", "$action: $message")
    }
}
