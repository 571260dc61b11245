// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context
import android.webkit.WebView
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.c_2

/** Stand-in: the SDK's ad web view. */
open class k_2(context: Context) : WebView(context) {
    @JvmField var mraidInterface: c_2? = null

    fun getMRAIDInterface(): c_2? = mraidInterface
}
