// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.mraid.handler

/** Stand-in: result of an MRAID JS query. */
interface a_2 {
    fun a(action: String?)
    fun a(th: Throwable?)
}
