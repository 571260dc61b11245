// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.services

import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference
import mediation.Mediation

/** Stand-in: the mediation core's services; m turns debug logging on, v caches managers by ID. */
class n_2(private val application: Application) {
    fun b(): Context = application

    companion object {
        @JvmField var m: Boolean = false
        @JvmField val v: HashMap<String, WeakReference<Mediation>> = HashMap()

        @JvmStatic
        fun a(application: Application): n_2 = n_2(application)
    }
}
