// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package resolver
import evaluable.Evaluable
open class ExpressionResolver(@JvmField val variables: Map<String, Any?>) {
    open fun resolve(expression: ProgressCoroutine): Any? {
        val text = expression.expression.trim()
        return if (variables.containsKey(text)) variables[text] else text
    }
}
class ProgressCoroutine(@JvmField val rawExpression: String, @JvmField val expression: String) {
    @JvmField var evaluable: Evaluable? = null
    fun evaluate(resolver: ExpressionResolver): Any? = resolver.resolve(this)
}
