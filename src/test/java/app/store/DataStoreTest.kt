/*
 * Tests the file-backed store built by store() and two helpers. The store reads the file, applies
 * updates one after another and writes each result, and rethrows a failed read without caching it.
 * When its scope is cancelled it fails any queued update with the cancel's message and keeps
 * failing reads. The handler test checks the message used when there is no cause, and the
 * collector test checks that a second flow element is rejected.
 */
package app.store

import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    private val dir = Files.createTempDirectory("store").toFile()

    /**
     * Each store gets its own scope on Dispatchers.Default with the given job, so a test can
     * cancel it. The file supplier always returns the same file, reads decode its bytes as text
     * and writes encode the String.
     */
    private fun store(file: File, job: Job = Job()) = o0_2({ file }, "", { it.readBytes().decodeToString() },
        { v, out -> out.write((v as String).toByteArray()) }, CoroutineScope(Dispatchers.Default + job))

    @Test
    fun readsAndUpdatesTheFile() = runBlocking {
        val file = File(dir, "v").apply { writeText("x") }
        val s = store(file)
        assertEquals("x", s.data.first())
        // The update waits 10 ms, then appends "a"; the result "xa" is returned, written to the
        // file and seen by the next read.
        assertEquals("xa", s.updateData { delay(10); (it as String) + "a" })
        assertEquals("xa", file.readText())
        assertEquals("xa", s.data.first())
    }

    @Test
    fun failedReadIsRethrownThenReadAgain() = runBlocking {
        // A directory in place of the file makes the read throw IOException; once a real file
        // holding "y" replaces it, the next read succeeds.
        val file = File(dir, "d").apply { mkdir() }
        val s = store(file)
        assertTrue(runCatching { s.data.first() }.exceptionOrNull() is IOException)
        file.delete()
        file.writeText("y")
        assertEquals("y", s.data.first())
    }

    @Test
    fun cancelledScopeFailsTheQueuedUpdate() = runBlocking {
        val file = File(dir, "c")
        val job = Job()
        val s = store(file, job)
        val started = CompletableDeferred<Unit>()
        // The first update signals that it started and then suspends forever, so the second update
        // has to queue behind it.
        launch { runCatching { s.updateData { started.complete(Unit); awaitCancellation() } } }
        started.await()
        // UNDISPATCHED makes updateData begin at once, so the update is already queued when the
        // scope is cancelled.
        val queued = async(start = CoroutineStart.UNDISPATCHED) { s.updateData { "b" } }
        // After cancelling with "stop", the queued update fails with that message, the store's
        // path is gone from the shared set, reads fail with "stop" and the file was never created.
        job.cancel(CancellationException("stop"))
        job.join()
        assertEquals("stop", runCatching { queued.await() }.exceptionOrNull()?.message)
        assertTrue(s.g.value is l_2)
        assertFalse(file.absolutePath in o0_2.j)
        assertEquals("stop", runCatching { s.data.first() }.exceptionOrNull()?.message)
        assertFalse(file.exists())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun updateDroppedWithoutCauseGetsItsOwnCancellation() {
        val ack = CompletableDeferred<Any?>()
        // With a null cause, the pending update still fails, using the store's own cancellation
        // message.
        DataStoreCancelHandler.invoke(r_2({ it }, ack, q0_2.a), null)
        assertEquals("DataStore scope was cancelled before updateData could complete", ack.getCompletionExceptionOrNull()?.message)
    }

    @Test
    fun singleElementCollectorRejectsASecond() = runBlocking {
        val ref = Ref.ObjectRef<Any?>().apply { element = ge.c_2.b }
        // With one element, the collector stores it in the ref; the ref is reset before the next
        // run, and a second element throws IllegalArgumentException.
        flowOf(7).collect(FlowCollectorAdapter(ref, 1))
        assertEquals(7, ref.element)
        ref.element = ge.c_2.b
        val e = runCatching { flowOf(1, 2).collect(FlowCollectorAdapter(ref, 1)) }.exceptionOrNull()
        assertEquals("Flow has more than one element", (e as IllegalArgumentException).message)
    }
}
