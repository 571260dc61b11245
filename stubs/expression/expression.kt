// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package expression
class ExpressionParsingException(message: String, cause: Throwable?) : RuntimeException(message, cause)
object ExpressionErrors {
    @JvmStatic fun invalidExpression(rawExpression: String, expression: String, cause: Throwable?): RuntimeException =
        ExpressionParsingException("Invalid expression '$expression' in '$rawExpression'", cause)
}
