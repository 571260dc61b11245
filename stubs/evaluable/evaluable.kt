// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package evaluable
class EvaluableException(message: String) : Exception(message)
class Evaluable(@JvmField val expression: String) {
    private val names: List<String>
    init {
        if (expression.isBlank()) throw EvaluableException("Empty expression")
        var depth = 0
        var quoted = false
        val found = LinkedHashSet<String>()
        var i = 0
        while (i < expression.length) {
            val ch = expression[i]
            when {
                ch == '\'' -> { quoted = !quoted; i++ }
                quoted -> i++
                ch == '(' -> { depth++; i++ }
                ch == ')' -> { if (--depth < 0) throw EvaluableException("Unbalanced ')' in '$expression'"); i++ }
                ch.isLetter() || ch == '_' -> {
                    val start = i
                    while (i < expression.length && (expression[i].isLetterOrDigit() || expression[i] == '_' || expression[i] == '.')) i++
                    val word = expression.substring(start, i)
                    val call = i < expression.length && expression[i] == '('
                    if (!call && word !in setOf("true", "false", "null")) found += word
                }
                else -> i++
            }
        }
        if (quoted || depth != 0) throw EvaluableException("Unbalanced expression '$expression'")
        names = found.toList()
    }
    fun collectVariables(): List<String> = names
}
