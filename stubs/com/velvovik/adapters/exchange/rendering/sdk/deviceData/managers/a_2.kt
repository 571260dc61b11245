// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers

import android.content.Context

/** Stand-in: the SDK's device-data manager; h() is its context. */
class a_2(private val context: Context?) {
    fun h(): Context? = context
}
