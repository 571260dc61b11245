// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.utils.url

/** Stand-in: result of handling a URL. */
interface b_2 {
    fun a(action: String?)
    fun o()
}
