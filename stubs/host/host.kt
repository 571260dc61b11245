// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package host
open class ReadMessage(private val view: android.view.View) {
    @JvmField val variables = HashMap<String, String>()
    fun getView(): android.view.View = view
    fun setVariable(name: String, value: String) { variables[name] = value }
}
