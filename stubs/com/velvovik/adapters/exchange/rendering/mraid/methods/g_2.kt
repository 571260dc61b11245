// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.mraid.methods

import android.support.v4.media.d_2
import android.view.View
import android.view.ViewGroup

/** Stand-in: applies an MRAID resize to the handler's web view. */
class g_2(
    private val handler: d_2,
    private val width: Int,
    private val height: Int,
    private val offsetX: Int,
    private val offsetY: Int,
    private val allowOffscreen: Boolean
) : Runnable {
    override fun run() {
        val view = handler.c as View
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
        view.translationX = offsetX.toFloat()
        view.translationY = offsetY.toFloat()
    }
}
