// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.video

/** Stand-in: the SDK's video click handler; h is set while a URL is being handled. */
class m_2 {
    @JvmField var h: Boolean = false
}
