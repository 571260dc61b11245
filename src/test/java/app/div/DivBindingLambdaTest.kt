/*
 * Exercises DivBindingLambda, a function object whose case number decides what it does with a
 * target, an argument and the invoke parameter. The run helper builds one and invokes it. future
 * wires a CompletableDeferred's completion into a CallbackToFutureAdapter completer through case
 * 0. The first test checks the result of each case on well-formed inputs; the second checks
 * failure, cancellation, a wrong variable type and a bad expression.
 */
package app.div

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.div.binding.DivBindingLambda
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref
import model.*
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resolver.ExpressionResolver
import resolver.ProgressCoroutine
import variables.ArrayVariable

@RunWith(RobolectricTestRunner::class)
class DivBindingLambdaTest {
    private val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The cast lets the tests pass a parameter of any type to invoke; a case given a type it does
     * not expect fails only at run time.
     */
    private fun run(case: Int, target: Any?, arg: Any?, p: Any?) = (DivBindingLambda(case, target, arg) as (Any?) -> Any?).invoke(p)

    private fun future(d: CompletableDeferred<Any?>) =
        CallbackToFutureAdapter.getFuture<Any?> { c -> d.invokeOnCompletion { DivBindingLambda(0, c, d).invoke(it) }; "t" }

    @Test
    fun casesComputeFromTheirInput() {
        val list = mutableListOf<Any?>("a", "b")
        // Case 1 inserts arg at the index given as target, so "x" goes in at 1, between a and b.
        run(1, 1, "x", list)
        assertEquals(listOf("a", "x", "b"), list)

        val v = ArrayVariable("a", JSONArray("[1]"))
        // Case 2 maps the array variable's current value through the function and stores the
        // result, so [1] becomes [1,2].
        run(2, null, { a: Any? -> JSONArray(a.toString()).put(2) }, v)
        assertEquals("[1,2]", v.getValue().toString())

        val last = Ref.ObjectRef<Any?>()
        val heard = ArrayList<Any?>()
        // Case 3 remembers the last value in the ref, so the second call with the same 5 is not
        // passed on to the observer.
        repeat(2) { run(3, last, observers.ValueObserver { heard += it }, variables.ValueHolder("n", 5)) }
        assertEquals(listOf<Any?>(5), heard)

        val r = ExpressionResolver(mapOf("id" to "s1"))
        // Case 16 resolves @{id} to s1 and compares it with the argument, giving true for s1 and
        // false for s2.
        assertEquals(listOf(true, false), listOf("s1", "s2").map { run(16, r, it, StateItem(ProgressCoroutine("@{id}", "id"))) })

        val edit = widget.EnabledView(ctx)
        // Case 12 turns KeyboardType.PHONE into input type 3, the Android phone input class.
        run(12, null, edit, KeyboardType.PHONE)
        assertEquals(3, edit.inputType)
        // Case 13 sets the text and places the cursor at the given position 2.
        run(13, Ref.ObjectRef<Any?>(), edit, input.InputValue("hello", 2))
        assertEquals("hello" to 2, edit.text.toString() to edit.selectionStart)

        val collector = binder.VariableCollector()
        // Case 15 collects the variable names a and b from the expression, but not the function
        // name f.
        run(15, collector, ProgressCoroutine("@{a + f(b)}", "a + f(b) + 'c'"), 0)
        assertEquals(setOf<Any?>("a", "b"), collector.variables)

        val adapter = object : binder.VisibleItemsAdapter() {
            override fun onCreateViewHolder(p: ViewGroup, t: Int): RecyclerView.ViewHolder = throw UnsupportedOperationException()
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {}
        }
        val events = ArrayList<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(s: Int, n: Int) { events += "+$s" }
            override fun onItemRangeRemoved(s: Int, n: Int) { events += "-$s" }
        })
        val (a, b, c) = listOf("a", "b", "c").withIndex().toList()
        // Case 18 keeps every item that is not GONE, in index order. c is inserted at 0, a before
        // it at 0, and b between them at 1; then a is removed from 0, which leaves b and c.
        listOf(c to Visibility.VISIBLE, a to Visibility.VISIBLE, b to Visibility.INVISIBLE, a to Visibility.GONE).forEach { run(18, adapter, it.first, it.second) }
        assertEquals(listOf(b, c), adapter.visibleItems)
        assertEquals(listOf("+0", "+0", "+1", "-0"), events)

        val handler = Handler(Looper.getMainLooper())
        var ran = false
        val task = Runnable { ran = true }
        handler.postDelayed(task, 100)
        // Case 21 removes the pending runnable from the handler, so it never runs even after a
        // second of idling.
        run(21, scheduler.HandlerDispatcher(handler), task, null)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(ran)

        val d = CompletableDeferred<Any?>()
        val f = future(d)
        // Completing the deferred with 7 completes the future with the same value.
        d.complete(7)
        assertEquals(7, f.get())
    }

    @Test
    fun failuresTakeTheirOwnPath() {
        val failed = CompletableDeferred<Any?>()
        val f = future(failed)
        val e = IOException("x")
        failed.completeExceptionally(e)
        // An IOException that fails the deferred surfaces from get as the cause of an
        // ExecutionException, and it is the same object.
        assertSame(e, assertThrows(ExecutionException::class.java) { f.get() }.cause)
        val cancelled = CompletableDeferred<Any?>()
        val g = future(cancelled)
        // Cancelling the deferred cancels the future rather than failing it.
        cancelled.cancel()
        assertTrue(g.isCancelled)

        val holder = variables.ValueHolder("n", "s")
        // Case 2, given a variable that is not an array, returns it unchanged and logs an error
        // instead of throwing.
        assertSame(holder, run(2, host.ReadMessage(android.view.View(ctx)), null, holder))
        assertEquals("Action requires array variable", errors.ErrorLogging.logged.last().message)

        val bad = ProgressCoroutine("@{f(a}", "f(a")
        // An unbalanced expression throws from case 15 and leaves no parsed evaluable on the
        // object.
        assertThrows(expression.ExpressionParsingException::class.java) { run(15, binder.VariableCollector(), bad, 0) }
        assertNull(bad.evaluable)
    }
}
