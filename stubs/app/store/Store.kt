// Stand-in for the data store library's core: called members only.
package app.store

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.completeWith

/** State of the store's single value. */
abstract class p0_2
/** Nothing read yet. */
class q0_2 private constructor() : p0_2() { companion object { @JvmField val a = q0_2() } }
/** Value read or written. */
class c_2(@JvmField val a: Any?) : p0_2()
/** Last read failed with a. */
class m_2(@JvmField val a: Throwable) : p0_2()
/** Scope ended with a; no more reads or writes. */
class l_2(@JvmField val a: Throwable) : p0_2()

/** Messages for the store's actor. */
abstract class s_2
/** Read request; a = state seen by the reader. */
class q_2(@JvmField val a: p0_2?) : s_2()
/** Update: a = transform, b = reply, c = state seen by the caller. */
class r_2(
    @JvmField val a: suspend (Any?) -> Any?,
    @JvmField val b: CompletableDeferred<Any?>,
    @JvmField val c: p0_2,
) : s_2()

/** One value kept in one file; all reads and writes go through one actor. */
class o0_2(
    private val produceFile: () -> File,
    private val defaultValue: Any?,
    private val read: (InputStream) -> Any?,
    private val write: (Any?, OutputStream) -> Unit,
    scope: CoroutineScope,
) {
    @JvmField val g = MutableStateFlow<p0_2>(q0_2.a)
    private var file: File? = null
    private val queue = Channel<s_2>(Channel.UNLIMITED)

    fun b(): File = file ?: produceFile().also { f ->
        synchronized(k) { check(j.add(f.absolutePath)) { "Another store is active for $f" } }
        file = f
    }

    val data: Flow<Any?> = flow {
        val seen = g.value
        if (seen !is c_2) queue.send(q_2(seen))
        g.dropWhile { seen !is c_2 && seen !is l_2 && it === seen }.collect(FlowCollectorAdapter(this, 0))
    }

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        val ack = CompletableDeferred<Any?>()
        queue.send(r_2(transform, ack, g.value))
        return ack.await()
    }

    /** Reads the file into g; never suspends. */
    fun e(cont: Continuation<Any?>): Any? {
        readAndInit()
        return Unit
    }

    private fun readAndInit() {
        g.value = try { c_2(readFile()) } catch (ex: IOException) { m_2(ex) }
    }

    private fun readFile(): Any? {
        val f = b()
        return if (f.exists()) f.inputStream().use(read) else defaultValue
    }

    private suspend fun update(msg: r_2) {
        msg.b.completeWith(runCatching {
            var state = g.value
            if (state is q0_2 || (state is m_2 && state === msg.c)) {
                readAndInit()
                state = g.value
            }
            when (state) {
                is c_2 -> {
                    val next = msg.a(state.a)
                    if (next != state.a) {
                        val f = b()
                        val tmp = File(f.path + ".tmp")
                        // The temp file is written without syncing it to disk before the rename,
                        // unlike DataStore, which syncs the file descriptor first.
                        tmp.outputStream().use { write(next, it) }
                        if (!tmp.renameTo(f)) throw IOException("Unable to rename $tmp to $f")
                        g.value = c_2(next)
                    }
                    next
                }
                is m_2 -> throw state.a
                is l_2 -> throw state.a
                else -> throw IllegalStateException("no state")
            }
        })
    }

    init {
        @Suppress("UNCHECKED_CAST")
        val consume = DataStoreMessageHandler(this, null) as suspend (Any?) -> Any?
        scope.coroutineContext[Job]?.invokeOnCompletion { ex ->
            LambdaDispatcher(this, 0).invoke(ex)
            queue.close(ex)
            while (true) DataStoreCancelHandler.invoke(queue.tryReceive().getOrNull() ?: break, ex)
        }
        scope.launch { while (true) { ensureActive(); consume(queue.receive()) } }
    }

    companion object {
        @JvmField val j = HashSet<String>()
        @JvmField val k = Any()
        fun a(owner: o0_2, msg: r_2, cont: Continuation<Any?>): Any? =
            (suspend { owner.update(msg) }).startCoroutineUninterceptedOrReturn(cont)
    }
}
