// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package variables
open class ValueHolder(private val name: String, @JvmField protected var current: Any?) {
    fun getName(): String = name
    open fun getValue(): Any? = current
}
class ArrayVariable(name: String, value: org.json.JSONArray) : ValueHolder(name, value) {
    fun update(newValue: org.json.JSONArray) { current = newValue }
}
