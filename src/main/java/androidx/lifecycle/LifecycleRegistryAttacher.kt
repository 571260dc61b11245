/*
 * Registers the handle's saved-state provider with a SavedStateRegistry under key and observes a
 * lifecycle, clearing attached when ON_DESTROY arrives. attachTo throws if called again while
 * attached, so each attach must be followed by a destroy before the next.
 */
package androidx.lifecycle

import androidx.savedstate.SavedStateRegistry

class LifecycleRegistryAttacher(
    val key: String,
    val handle: SavedStateHandle
) : LifecycleEventObserver {

    var attached = false

    fun attachTo(lifecycle: Lifecycle, registry: SavedStateRegistry) {
        if (attached) {
            error("Already attached to lifecycleOwner")
        }
        attached = true
        lifecycle.addObserver(this)
        registry.registerSavedStateProvider(key, handle.savedStateProvider())
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            attached = false
            source.lifecycle.removeObserver(this)
        }
    }
}
