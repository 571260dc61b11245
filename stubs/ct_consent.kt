// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.consent
import android.view.View
open class zv { @JvmField var lastState = -1; fun d(view: View?, releasing: Boolean, state: Int) { lastState = state } }
