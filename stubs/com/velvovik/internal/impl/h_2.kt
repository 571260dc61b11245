// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.impl

import com.velvovik.internal.services.n_2
import java.lang.ref.WeakReference
import mediation.Mediation

/** Stand-in: the mediation manager; registers itself under its ID. */
class h_2(builder: f_2) : Mediation {
    @JvmField val id: String = builder.b
    @JvmField val formats: Int = builder.d
    private val listeners = ArrayList<Any>()

    init {
        n_2.v[id] = WeakReference(this)
    }

    override fun events(): MutableList<Any> = listeners
}
