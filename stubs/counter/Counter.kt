// Stand-in for library internals that the screens' listeners reach (decompiler names): called members only.
package counter
class CounterState { @JvmField var h: Any? = null; fun f(value: Any?) { h = value } }
class CounterController { val state = CounterState() }
data class CounterModel(val visible: Boolean = false)
