// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package callbacks
class CompletionTarget {
    @JvmField var value: Any? = null
    @JvmField var completed = false
    fun complete(v: Any?) { if (!completed) { value = v; completed = true } }
}
