/*
 * LambdaDispatcher wraps a target and an int kind as a one-argument function; run() builds one and
 * calls it with the given input. The first test checks one effect for each kind, from listener
 * order and path registration to clamping, text layout, SQL selection, descriptor text, throwable
 * mapping and resuming a continuation. The second test checks that a job's end, whether failure or
 * cancel, reaches n_2's future, and which inputs throw.
 */
package app.store

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    private val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
    private fun run(target: Any?, kind: Int, p: Any?) = (LambdaDispatcher(target, kind) as (Any?) -> Any?).invoke(p)

    @Test
    fun kindsComputeFromTheirInput() {
        val reg = ia.c_2().apply { f["k"] = 1; g["v"] = mutableSetOf("k") }
        var seen: Any? = null
        reg.h["k"] = da.j0_2().apply { a.add({ seen = reg.f.containsKey("k") }) }
        // seen ends as false, so when kind 4 ran the listener registered under "k", the key had
        // already been removed from f.
        run(reg, 4, rb.r_2("v"))
        assertEquals(false, seen)

        val paths = HashMap<Any?, Any?>()
        val child = hb.e0_2(ctx).apply { path = "p" }
        // Kind 9 returns false for a child with path "p" and stores it under "p"; a plain View
        // returns true.
        assertEquals(listOf(false, true), listOf(run(paths, 9, child), run(paths, 9, View(ctx))))
        assertSame(child, paths["p"])

        val grid = hb.o_2(ctx)
        // 3,000,000,000 is beyond the Int range, and the column count is clamped to Int.MAX_VALUE
        // (2,147,483,647).
        run(grid, 11, 3_000_000_000L)
        assertEquals(Int.MAX_VALUE, grid.columnCount)

        val ctl = jb.g_2(FrameLayout(ctx))
        // With false, the first child of d shows "2/1"; with true, b has a single child and f.d
        // shows "E" and "W" separated by a blank line.
        run(ctl, 18, jb.h_2(false, 2, 1, "E", "W"))
        assertEquals("2/1", (ctl.d!!.getChildAt(0) as TextView).text.toString())
        run(ctl, 18, jb.h_2(true, 2, 1, "E", "W"))
        assertEquals(1, ctl.b.childCount)
        assertEquals("E\n\nW", ctl.f!!.d.text.toString())

        val pool = RecyclerView.RecycledViewPool()
        val rv = RecyclerView(ctx)
        run(pool, 20, rv)
        assertSame(pool, rv.recycledViewPool)

        val db = SQLiteDatabase.create(null)
        db.execSQL("create table raw_json(raw_json_id text, raw_json_data text)")
        db.execSQL("insert into raw_json values ('a', '1'), ('it''s', '2'), ('c', '3')")
        // Kind 22 selects the rows whose ids are in the set: two of the three rows, including the
        // id with an apostrophe, so the quote is handled.
        assertEquals(2, (run(setOf("a", "it's"), 22, wc.b_2(db)) as Cursor).count)

        val b = me.a_2()
        run(le.f_2(String::class), 27, b)
        val d = me.h_2("S", b.names.toTypedArray(), b.descriptors.toTypedArray(), b.b)
        // Kind 28 describes element 0 as the type and element 1 as the polymorphic value.
        assertEquals("type: kotlin.String", run(d, 28, 0))
        assertEquals("value: kotlinx.serialization.Polymorphic<String>", run(d, 28, 1))

        val e = IllegalStateException("m")
        // Kind 24 returns the mapped throwable when it keeps the original message "m", and null
        // when the message becomes "other".
        assertEquals("m", (run({ t: Throwable -> IllegalStateException(t.message, t) }, 24, e) as Throwable).message)
        assertNull(run({ t: Throwable -> IllegalStateException("other", t) }, 24, e))

        // Kind 23 must resume the continuation; the five-second timeout fails the test otherwise.
        runBlocking { withTimeout(5000) { suspendCancellableCoroutine<Unit> { run(it, 23, null) } } }
    }

    @Test
    fun jobEndReachesTheFuture() {
        val failed = Job()
        val w = androidx.work.n_2(failed)
        val cause = IOException("x")
        failed.completeExceptionally(RuntimeException("w", cause))
        // The future's get throws ExecutionException whose cause is the inner IOException, not the
        // RuntimeException around it.
        assertSame(cause, assertThrows(ExecutionException::class.java) { w.b.get() }.cause)

        val cancelled = Job()
        val c = androidx.work.n_2(cancelled)
        cancelled.cancel()
        // Cancelling the job cancels the future.
        assertTrue(c.b.isCancelled)

        // Kind 1 with a null input throws IllegalArgumentException, and kind 15 on a plain object
        // throws ClassCastException.
        assertThrows(IllegalArgumentException::class.java) { run(androidx.work.n_2(Job()), 1, null) }
        assertThrows(ClassCastException::class.java) { run(Any(), 15, true) }
    }
}
