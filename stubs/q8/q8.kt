// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package q8
object d_2 {
    @JvmStatic fun g(view: android.view.View) {
        view.clearFocus()
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager?)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
