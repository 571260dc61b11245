/*
 * Wraps one deferred call as a Runnable. A constructor stores a kind code with target, payload and
 * arg, and run() switches on kind, casts those fields and makes the matching call. The kinds cover
 * result-receiver sends, activity result delivery, permission results read from the package
 * manager, notifications, emoji init callbacks (kind 6) and kind 10 callbacks, whose arg and
 * payload post() fills in later. dispatchCallback maps an event code to a callback method, expands
 * codes 4 and 7 into two calls each, and logs exceptions instead of rethrowing them.
 */
package tasks

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.support.v4.os.ResultReceiver
import android.util.Log
import android.view.View
import androidx.activity.g_2
import androidx.fragment.app.n_2
import androidx.work.impl.foreground.SystemForegroundService
import com.velvovik.internal.consent.zv
import com.velvovik.sdk.base.b_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import d.e_2
import h3.a_2
import h3.d_2
import h3.f_2
import app.overlay.mraid.q_2
import n.h_2
import androidx.emoji2.text.EmojiCompat.InitCallback

class CallbackTask : Runnable {
    /**
     * Picks the branch in run(); any value not listed there falls through to the bottom-sheet
     * call.
     */
    var kind: Int
    val target: Any?
    var payload: Any?
    var arg: Int

    constructor(payload: Any?, arg: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.arg = arg
        this.target = target
    }

    /**
     * Same fields as the constructor above, in a different order; payload and target are both
     * Any?, so passing them swapped still compiles.
     */
    constructor(target: Any?, payload: Any?, arg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.arg = arg
    }

    // The last parameter only tells this overload apart from the others
    constructor(payload: Any?, target: Any?, arg: Int, kind: Int, marker: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
        this.arg = arg
    }

    /**
     * The arg stays -1 until post() supplies the real callback code.
     */
    constructor(callback: a_2?) {
        kind = 10
        target = callback
        arg = -1
        payload = Unit
    }

    /**
     * Wraps the one callback in a single-element list for kind 6; a null callback throws before
     * any field is set.
     */
    constructor(callback: InitCallback?, arg: Int) : this(
        listOf(callback ?: throw NullPointerException("initCallback cannot be null")),
        arg,
        null
    )

    /**
     * The kind-6 constructor copies the list, so later changes to callbacks do not reach run().
     */
    constructor(arg: Int, callbacks: ArrayList<*>?) : this(callbacks, arg, null)

    constructor(callbacks: List<*>?, arg: Int, throwable: Throwable?) {
        kind = 6
        if (callbacks == null) {
            throw NullPointerException("initCallbacks cannot be null")
        }
        target = ArrayList(callbacks)
        this.arg = arg
        payload = throwable
    }

    override fun run() {
        when (kind) {
            // Sends arg as the result code and target as the result Bundle.
            0 -> (payload as ResultReceiver).send(arg, target as Bundle?)
            1 -> {
                val registry = payload as g_2
                val result = (target as n_2).b
                // arg indexes registry.a to find the key; if there is no key, the result is
                // dropped.
                val key = registry.a[arg] as String?
                if (key != null) {
                    val entry = registry.e[key] as e_2?
                    if (entry != null) {
                        val callback = entry.a
                        if (callback != null) {
                            // The callback fires only if the key is still in registry.d; in either
                            // case the method returns, so the result is not stored.
                            if (registry.d.remove(key)) {
                                callback.a(result)
                            }
                            return
                        }
                    }
                    // No callback yet: keep the result until one is registered
                    registry.g.remove(key)
                    registry.f.put(key, result)
                }
            }
            // Passes arg, 0 and an intent whose extra holds the SendIntentException from target.
            2 -> (payload as g_2).a(
                arg,
                0,
                Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        target as IntentSender.SendIntentException?
                    )
            )
            3 -> (payload as h_2).c.onNavigationEvent(arg, target as Bundle?)
            4 -> {
                val permissions = target as Array<String>
                // Results come from current grants, not from a request: with two permissions where
                // only the first is held, this gives [PERMISSION_GRANTED, PERMISSION_DENIED], that
                // is [0, -1].
                val grantResults = IntArray(permissions.size)
                val activity = payload as Activity
                val packageManager = activity.packageManager
                val packageName = activity.packageName
                for (i in permissions.indices) {
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName)
                }
                (activity as androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback).onRequestPermissionsResult(arg, permissions, grantResults)
            }
            5 -> {
                val owner = target as q_2
                // F0 receives arg only when owner.c is non-null.
                val listener = owner.c as o7.b_2?
                listener?.F0(arg)
            }
            6 -> {
                val list = target as List<*>
                val size = list.size
                if (arg != 1) {
                    // Failure callbacks have nothing to do
                    for (i in 0 until size) {
                        (list[i] as InitCallback).javaClass
                    }
                } else {
                    for (i in 0 until size) {
                        (list[i] as InitCallback).onInitialized()
                    }
                }
            }
            7 -> (target as e2.h_2).a(arg, payload as Intent?)
            // Posts target as a notification with arg as its id; the !! throws if no
            // NotificationManager is returned.
            8 -> (payload as SystemForegroundService).getSystemService(android.app.NotificationManager::class.java)!!.notify(arg, target as Notification?)
            9 -> (payload as zv).d(target as View?, false, arg)
            10 -> {
                // A null target skips dispatch; arg is still -1 unless post() set it, and -1
                // matches no branch in dispatchCallback.
                val callback: a_2? = target as a_2?
                if (callback != null) {
                    dispatchCallback(callback, arg, payload)
                }
            }
            else -> (payload as BottomSheetBehavior<*>).l(target as View?, false, arg)
        }
    }

    /**
     * The fields change even when target is null, but the task is handed to b_2.c only when a
     * target exists.
     */
    fun post(arg: Int, payload: Any?) {
        this.arg = arg
        this.payload = payload
        if (target != null) {
            b_2.c(this)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchCallback(callback: a_2, arg: Int, payload: Any?) {
            try {
                // Codes outside 0 to 7 match no branch and call nothing.
                when (arg) {
                    0 -> callback.e()
                    1 -> callback.onComplete()
                    2 -> callback.onClosed()
                    // A non-String payload fails the cast and is only logged.
                    3 -> callback.d(payload as String)

                    // For payload "x", d("x") runs before onClosed(); each nested call has its own
                    // try, so a failing d still lets onClosed run.
                    4 -> {
                        dispatchCallback(callback, 3, payload)
                        dispatchCallback(callback, 2, payload)
                    }

                    5 -> callback.g(payload as f_2)
                    // Code 6 is skipped silently when the callback is not a d_2.
                    6 -> if (callback is d_2) {
                        callback.f(payload as f_2)
                    }

                    // Calls g, then f for a d_2, with the same payload.
                    7 -> {
                        dispatchCallback(callback, 5, payload)
                        dispatchCallback(callback, 6, payload)
                    }
                }
            } catch (e: Throwable) {
                Log.e(
                    "CAS.AI",
                    "Callback: " + arg + ": " + e.javaClass.name,
                    e
                )
            }
        }
    }
}
