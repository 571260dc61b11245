// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** Stand-in: a service's lifecycle registry; dispatch moves it by one event. */
class LifecycleDispatcher(owner: LifecycleOwner) {
    @JvmField val registry: Lifecycle = LifecycleRegistry(owner)

    fun dispatch(event: Lifecycle.Event) {
        (registry as LifecycleRegistry).handleLifecycleEvent(event)
    }
}
