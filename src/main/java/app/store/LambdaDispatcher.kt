/*
 * Dispatches one callback body chosen by kind, a small integer fixed at construction, so that a
 * single class serves many unrelated one-argument callbacks. The main invoke casts target and the
 * argument to the types that kind expects. It then either acts on them and returns Unit, or
 * returns a value for kinds 7, 9, 21, 22, 24 and 28. Kinds that take a Throwable, a Boolean, a
 * variable name or a descriptor builder go to overloads that branch on kind again, so both
 * switches must agree. A kind paired with the wrong argument fails at the cast.
 */
package app.store

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.galbevo.prison.escape.mod.R
import com.google.android.gms.appset.AppSetIdInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Lambda
import app.store.l_2
import app.store.o0_2

class LambdaDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {

            // Kind 25 reaches the overload's else branch, which calls ke.h_2.b() without looking
            // at the throwable.
            0,
            1,
            23,
            25 -> invoke(p as Throwable?)

            2 -> {
                // A null AppSetIdInfo sets the stored id to null instead of keeping the previous
                // value.
                val info = p as AppSetIdInfo?
                (target as com.velvovik.internal.services.l_2).d = info?.getId()
            }

            3 -> {
                val list = p as MutableList<Any?>
                list.add(target)
            }

            4 -> {
                val value = p as rb.r_2
                val registry = target as ia.c_2
                // The keys registered under value.b() are copied with toList before the loop, and
                // a missing entry skips all work.
                val keys = (registry.g.get(value.b()) as Set<*>?)?.toList()
                if (keys != null) {
                    // For each key, its entry in registry.f is dropped first, and then every
                    // listener stored under that key in registry.h is called with no arguments.
                    for (key in keys as Iterable<String>) {
                        registry.f.remove(key)
                        val listeners = registry.h.get(key) as da.j0_2?
                        if (listeners != null) {
                            val iterator = da.i0_2(listeners)
                            while (iterator.hasNext()) {
                                (iterator.next() as () -> Any?).invoke()
                            }
                        }
                    }
                }
            }

            5,
            6 -> notifyVariableListeners(p as String)

            7 -> {
                val id = p as ab.k_2
                // Returns true when the argument's a equals the target's a.
                return id.a == (target as ca.a_2).a
            }

            8 -> {
                val token = p as Map<*, *>
                (target as ab.m0_2).c.removeCallbacksAndMessages(token)
            }

            9 -> {
                val child = p as View
                // Returns false for hb.e0_2 children, recording each one that has a non-null path
                // in the target map under that path, and returns true for any other view.
                if (child is hb.e0_2) {
                    val path = child.path
                    if (path != null) {
                        (target as MutableMap<Any?, Any?>).put(path, child)
                    }
                    return false
                } else {
                    return true
                }
            }

            10 -> {
                val bmp = p as Bitmap
                val drawable = target as bc.m_2
                // All three fields are set before invalidateSelf, so the invalidation follows the
                // new bitmap.
                drawable.d = bmp
                drawable.e = null
                drawable.h = true
                drawable.invalidateSelf()
            }

            11 -> {
                val columns = (p as Number).toLong()
                // Shifting right by 31 leaves 0 or -1 exactly when the value fits in an Int. For
                // 3000000000 it gives 1, so Int.MAX_VALUE is passed. For -3000000000 it gives -2,
                // so Int.MIN_VALUE is passed.
                val high = columns shr 31
                // Values outside the Int range are clamped instead of truncated.
                (target as hb.o_2).setColumnCount(
                    if (high != 0L && high != -1L) {
                        if (columns > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        columns.toInt()
                    },
                )
            }

            // Kind 17 reaches the overload's else branch, which toggles the intercept-touch
            // listener.
            12,
            15,
            17 -> invoke((p as Boolean))

            13 -> {
                val s = p as CharSequence
                (target as ic.g_2).setEllipsis(s)
            }

            14 -> {
                val s = p as CharSequence
                (target as TextView).setText(s, TextView.BufferType.NORMAL)
            }

            16 -> {
                val scale = p as ad.gk
                (target as ra.e_2).setScale(scale)
            }

            // Kind 18 rebuilds the overlay. When m.a is true a full details view is shown,
            // otherwise a small counter badge, and the model is kept in controller.g afterwards.
            18 -> {
                val m = p as jb.h_2
                val controller = target as jb.g_2
                val previous = controller.g
                val showDetails = m.a
                val root = controller.b
                // With no previous model, or when the details flag flipped, both the badge
                // container and the details view are removed, so only the one for the new mode is
                // recreated below.
                if (previous == null || previous.a != showDetails) {
                    val counter = controller.d
                    if (counter != null) {
                        root.removeView(counter)
                    }
                    controller.d = null
                    val details = controller.f
                    if (details != null) {
                        root.removeView(details)
                    }
                    controller.f = null
                }
                val warningCount = m.c
                val errorCount = m.b
                if (showDetails) {
                    // The details view is created and added at full size only once, then reused on
                    // later calls in the same mode.
                    if (controller.f == null) {
                        val context = root.context
                        val details = jb.b_2(context, jb.f_2(controller, 0), jb.f_2(controller, 1))
                        root.addView(details, ViewGroup.LayoutParams(-1, -1))
                        controller.f = details
                    }
                    val details = controller.f
                    if (details != null) {
                        var text = m.e
                        val errorsText = m.d
                        // With errors 2 and warnings 1, the errors text and m.e are passed to
                        // n1.e_2.p with a blank-line separator. With warnings 0, only the errors
                        // text is used. With errors 0 and warnings 3, m.e is kept.
                        if (errorCount > 0 && warningCount > 0) {
                            text = n1.e_2.p(errorsText, "\n\n", text)
                        } else if (warningCount <= 0) {
                            text = errorsText
                        }
                        details.d.setText(text)
                    }
                } else {
                    // The badge exists only while m.b() is non-empty; an empty string removes it
                    // and clears controller.d.
                    val length = m.b().length
                    var background = R.drawable.error_counter_background
                    if (length > 0) {
                        // A new badge is a text view inside an ic.h_2 container. Its size and
                        // margins come from hf.a_2.p0 applied to 24 and 8 with the display
                        // metrics, and its clicks go to an o2.f_2 built with the controller and
                        // 15.
                        if (controller.d == null) {
                            val context = root.context
                            val counterView = AppCompatTextView(context, null)
                            counterView.setBackgroundResource(R.drawable.error_counter_background)
                            counterView.setTextSize(12.0f)
                            counterView.setTextColor(-16777216)
                            counterView.setGravity(17)
                            counterView.setElevation(counterView.resources.getDimension(R.dimen.div_shadow_elevation))
                            counterView.setOnClickListener(o2.f_2(controller, 15))
                            val displayMetrics = root.context.resources.displayMetrics
                            val size = hf.a_2.p0(24, displayMetrics)
                            val params = ViewGroup.MarginLayoutParams(size, size)
                            val margin = hf.a_2.p0(8, displayMetrics)
                            params.topMargin = margin
                            params.leftMargin = margin
                            params.rightMargin = margin
                            params.bottomMargin = margin
                            val container = ic.h_2(root.context, null, 0)
                            container.addView(counterView, params)
                            root.addView(container, -1, -1)
                            controller.d = container
                        }
                    } else {
                        val counter = controller.d
                        if (counter != null) {
                            root.removeView(counter)
                        }
                        controller.d = null
                    }
                    val counter: ViewGroup? = controller.d
                    // The badge text is reached as the container's first child, so the text view
                    // must stay at index 0.
                    val counterView = counter?.getChildAt(0) as? AppCompatTextView
                    if (counterView != null) {
                        counterView.setText(m.b())
                        // Both counts positive selects warning_error, only warnings selects
                        // warning, and otherwise the error background chosen above stays.
                        if (warningCount > 0 && errorCount > 0) {
                            background = R.drawable.warning_error_counter_background
                        } else if (warningCount > 0) {
                            background = R.drawable.warning_counter_background
                        }
                        counterView.setBackgroundResource(background)
                    }
                }
                // Stored last so that the next call can compare its showDetails flag with this
                // model's.
                controller.g = m
            }

            19 -> {
                val event = p as ab.i_2
                // Kind 19 closes whatever holder.f holds before asking holder.a for a controller
                // for the event's a and b, so at most one is kept open.
                val holder = (target as jb.i_2).c
                (holder.f as da.d_2?)?.close()
                val controller = (holder.a as jb.d_2).a(event.a, event.b)
                val observer = holder.g as (Any?, Any?) -> Any?
                controller.a.add(observer)
                controller.d()
                observer.invoke(controller.e, controller.d)
                holder.f = ab.t0_2(1, controller, observer)
            }

            20 -> {
                val rv = p as RecyclerView
                rv.setRecycledViewPool(target as RecyclerView.RecycledViewPool)
            }

            21 -> {
                val item = p as jc.i_2
                // Returns the negation of the target's check on item.c.
                return (target as xd.d_2).a(item.c).not()
            }

            22 -> {
                val reader = p as wc.b_2
                // Quotes inside ids are doubled so they cannot end the SQL string literal.
                val ids = (target as Set<*>).map { it.toString().replace("'", "''") }
                // For ids a and o'b the clause becomes ('a', 'o''b'). No bind arguments are
                // passed, and the rawQuery result is returned as is.
                return reader.b.rawQuery("\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n ".plus(
                        ids.joinToString("', '", "('", "')")), arrayOf<String>())
            }

            24 -> {
                // For IOException("x"), a copy with message x is kept, and so is one whose message
                // is the original's toString. A copy with message y, or a target that throws,
                // yields null.
                val error = p as Throwable
                // The copy is kept only when it still carries the original message.
                return runCatching {
                    (target as (Throwable) -> Throwable).invoke(error)
                }.mapCatching {
                    if (error.message == it.message || it.message == error.toString())
                        it
                    else
                        null
                }.getOrNull()
            }

            26,
            27 -> buildDescriptor(p as me.a_2)

            28 -> {
                val index = (p as Number).toInt()
                // Formats entry index as f[index], a colon and a space, then g[index].h(). An
                // index outside f or g throws.
                with(target as me.h_2) { return f[index] + ": " + g[index].h() }
            }

            else -> {
                buildDescriptor(p as me.a_2)
            }
        }

        return Unit
    }

    /**
     * Kind 5 calls the callbacks in ma.a_2.d and any other kind those in ma.b_2.b, passing the
     * variable name to each. Iterating a ConcurrentLinkedQueue does not throw when callbacks are
     * added or removed meanwhile.
     */
    fun notifyVariableListeners(variableName: String) {
        when (kind) {
            5 -> {
                ((target as ma.a_2).d as ConcurrentLinkedQueue<(String) -> Any?>).forEach {
                    it(variableName)
                }
            }

            else -> {
                ((target as ma.b_2).b as ConcurrentLinkedQueue<(String) -> Any?>).forEach {
                    it(variableName)
                }
            }
        }
    }

    /**
     * Sets the builder's annotation list b, adding elements first for kind 27. Kinds other than 26
     * and 27 take the list from oe.c0_2.d.
     */
    fun buildDescriptor(builder: me.a_2) {
        val emptyAnnotations = emptyList<Annotation>()
        when (kind) {
            26 -> {
                // When b or its descriptor is null, the builder gets the empty list instead.
                val annotations = (target as le.a_2).b?.descriptor?.annotations
                builder.b = annotations ?: emptyAnnotations
            }

            27 -> {
                // Adds a type element and a value element built by o7.b_2.z from a name wrapping
                // the class's simple name. For a class Shape this is
                // kotlinx.serialization.Polymorphic<Shape>, and a null simpleName gives
                // Polymorphic<null>.
                me.a_2.a(builder, "type", oe.v1_2.b)
                me.a_2.a(
                    builder,
                    "value",
                    o7.b_2.z(
                        "kotlinx.serialization.Polymorphic<" + ((target as le.f_2).a as kotlin.reflect.KClass<*>).simpleName + ">",
                        me.l_2.a,
                        arrayOf<me.g_2>(),
                        me.k_2.g,
                    ),
                )
                builder.b = emptyAnnotations
            }

            else -> {
                builder.b = (target as oe.c0_2).d as List<Annotation>
            }
        }
    }

    fun invoke(p: Boolean) {
        when (kind) {
            12 -> {
                // When disabling, a focused view is passed to q8.d_2.g first, before
                // setEnabled$div_release receives the flag.
                if (!p) {
                    val view = target as hb.s_2
                    if (view.isFocused()) {
                        q8.d_2.g(view)
                    }
                }
                (target as hb.s_2).`setEnabled$div_release`(p)
            }

            15 -> {
                // Only the target's type is checked here.
                target as ra.a_2
            }

            else -> {
                val view = target as hb.y_2
                // true installs hb.k0_2.a as the intercept listener, and false removes any
                // listener.
                view.setOnInterceptTouchEventListener(if (p) hb.k0_2.a else null)
            }
        }
    }

    fun invoke(p: Throwable?) {
        when (kind) {
            // Kind 0 sets the store's g to an l_2 holding the cause when there is one, and removes
            // the path from o0_2.j in every case.
            0 -> {
                val cause = p
                if (cause != null) {
                    (target as o0_2).g.value = l_2(cause)
                }
                val store = target as o0_2
                // The removal from o0_2.j, keyed by the store file's absolute path, is done while
                // holding o0_2.k.
                synchronized(o0_2.k) {
                    o0_2.j.remove(store.b().absolutePath)
                }
            }

            1 -> {
                with(target as androidx.work.n_2) {
                    // Mirrors completion into b. A normal finish requires b to be done already, or
                    // require throws IllegalArgumentException. Cancellation cancels b, and any
                    // other failure is set as b's exception using its cause, or the throwable
                    // itself when it has none.
                    if (p == null) {
                        require(b.isDone)
                    } else if (p is CancellationException) {
                        b.cancel(true)
                    } else {
                        b.setException(p.cause ?: p)
                    }
                }
            }

            // Resumes the waiting continuation with Unit whatever the throwable was.
            23 -> {
                (target as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }

            else -> (target as ke.h_2).b()
        }
    }
}
