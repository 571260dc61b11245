// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity

/** Stand-in: the SDK's in-app browser URL handler; b is set while a URL is being handled. */
class b_2(@JvmField var a: Activity?) {
    @JvmField var b: Boolean = false
}
