/*
 * Runs as a resumable suspend lambda that handles one s_2 message against the o0_2 store held in
 * dataStore. A q_2 message checks the current g state. It calls dataStore.e only for q0_2.a, or
 * for an m_2 that is the same instance as the message's a, and an l_2 state throws. An r_2 message
 * is passed to o0_2.a. The state field records which call was in progress, so a resumed instance
 * only rethrows a failure and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.store.c_2
import app.store.l_2
import app.store.m_2
import app.store.o0_2
import app.store.p0_2
import app.store.q0_2
import app.store.q_2
import app.store.r_2
import app.store.s_2

internal class DataStoreMessageHandler(
    @JvmField val dataStore: o0_2,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(msg: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // Each message gets its own instance, starting at state 0 with the message kept in msg, so
        // separate calls share no progress.
        val result = DataStoreMessageHandler(dataStore, continuation as Continuation<Any?>)
        result.msg = msg
        return result
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as s_2, p2 as Continuation<*>) as DataStoreMessageHandler).invokeSuspend(
            Result.success(Unit),
        )
    }

    @JvmField var state = 0
    @JvmField var msg: Any? = null

    public override fun invokeSuspend(it: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                it.getOrThrow()
                val msg = msg as s_2

                when (msg) {
                    is q_2 -> {
                        // state is set before any suspending call so that a resume lands in the
                        // branch that checks that call's result.
                        state = 1

                        val before = dataStore.g.value as p0_2
                        when (before) {
                            is c_2 -> {
                            }

                            is m_2 -> {
                                // Identity rather than equality is compared, so a different m_2
                                // instance falls through without calling e.
                                if (before === msg.a) {
                                    if (dataStore.e(this) === suspended) {
                                        return suspended
                                    }
                                }
                            }

                            q0_2.a -> {
                                if (dataStore.e(this) === suspended) {
                                    return suspended
                                }
                            }

                            is l_2 -> throw IllegalStateException("Can't read in final state.")
                        }
                    }
                    is r_2 -> {
                        state = 2
                        if (o0_2.a(dataStore, msg, this) === suspended) {
                            return suspended
                        }
                    }
                }
            }

            1 -> {
                it.getOrThrow()
            }

            2 -> {
                it.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A message that is neither q_2 nor r_2, and a c_2 state, finish here with Unit without
        // suspending.
        return Unit
    }
}
