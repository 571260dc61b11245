/*
 * Makes a Service a LifecycleOwner by turning its framework callbacks into lifecycle events sent
 * to a LifecycleDispatcher, whose registry is exposed as lifecycle. Create maps to ON_CREATE,
 * start and bind both map to ON_START, and destroy sends ON_STOP and then ON_DESTROY. In onCreate,
 * onStart and onDestroy the event is dispatched before the superclass call.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.velvovik.adapters.exchange.rendering.sdk.LifecycleDispatcher

public abstract class LifecycleService : Service(), LifecycleOwner {
    val lifecycleDispatcher = LifecycleDispatcher(this)

    final override fun onStart(intent: Intent?, startId: Int) {
        lifecycleDispatcher.dispatch(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    final override val lifecycle: Lifecycle get() {
        return lifecycleDispatcher.registry
    }

    public override fun onCreate() {
        lifecycleDispatcher.dispatch(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    override fun onDestroy() {
        // Stop goes out first so observers leave the started state before they are told of
        // destruction.
        lifecycleDispatcher.dispatch(Lifecycle.Event.ON_STOP)
        lifecycleDispatcher.dispatch(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    final override fun onBind(intent: Intent): IBinder? {
        // Binding counts as a start here, and no binder is ever returned, so clients cannot talk
        // to the service through onBind.
        lifecycleDispatcher.dispatch(Lifecycle.Event.ON_START)
        return null
    }

    public override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
