// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package observers
fun interface ValueObserver { fun onValueChanged(value: Any?) }
class VariableSource { @JvmField val variables = HashMap<String, variables.ValueHolder>() }
