/*
 * Checks two lifecycle pieces under Robolectric. LifecycleService should move its lifecycle
 * through CREATED, STARTED and DESTROYED as the service controller drives create, startCommand and
 * destroy. LifecycleRegistryAttacher should register a saved-state provider once, refuse a second
 * attach, and report itself detached once its lifecycle is destroyed. Owner supplies a
 * LifecycleRegistry and a SavedStateRegistry from one object, so the attacher can be handed both.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleClassesTest {
    class Svc : LifecycleService()

    class Owner : SavedStateRegistryOwner {
        private val registry = LifecycleRegistry(this)
        private val controller = SavedStateRegistryController.create(this)
        override val lifecycle: LifecycleRegistry get() = registry
        override val savedStateRegistry get() = controller.savedStateRegistry
    }

    @Test
    fun serviceLifecycleFollowsCreateStartDestroy() {
        val service = Robolectric.buildService(Svc::class.java).create()
        assertEquals(Lifecycle.State.CREATED, service.get().lifecycle.currentState)
        // startCommand(0, 1) passes flags 0 and start id 1; the test expects that to lift the
        // lifecycle from CREATED to STARTED.
        service.startCommand(0, 1)
        assertEquals(Lifecycle.State.STARTED, service.get().lifecycle.currentState)
        service.destroy()
        assertEquals(Lifecycle.State.DESTROYED, service.get().lifecycle.currentState)
    }

    @Test
    fun attacherRegistersOncePerLifecycle() {
        val owner = Owner()
        val attacher = LifecycleRegistryAttacher("key", SavedStateHandle(mapOf("k" to 5)))
        attacher.attachTo(owner.lifecycle, owner.savedStateRegistry)
        val saved: Bundle = owner.savedStateRegistry.getSavedStateProvider("key")!!.saveState()
        // The saved bundle keeps keys and values as parallel lists, so the single entry k=5 comes
        // back as [k] under "keys" and [5] under "values".
        assertEquals(listOf("k"), saved.get("keys"))
        assertEquals(listOf(5), saved.get("values"))

        // A second attach to the same lifecycle and registry must fail with exactly this message.
        val second = assertThrows(IllegalStateException::class.java) { attacher.attachTo(owner.lifecycle, owner.savedStateRegistry) }
        assertEquals("Already attached to lifecycleOwner", second.message)

        // ON_CREATE is sent before ON_DESTROY because a new registry starts INITIALIZED; after the
        // destroy event the attacher is expected to report attached as false.
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertFalse(attacher.attached)
    }
}
