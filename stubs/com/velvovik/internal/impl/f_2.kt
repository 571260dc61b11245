// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.impl

import com.velvovik.internal.services.n_2

/** Stand-in: the mediation manager builder. */
class f_2 {
    @JvmField var a: n_2? = null
    @JvmField var b: String = ""
    @JvmField var c: Boolean = false
    @JvmField var d: Int = 0
}
