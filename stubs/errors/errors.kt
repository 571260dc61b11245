// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package errors
object ErrorLogging {
    @JvmField val logged = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
    @JvmStatic fun logError(view: android.view.View, error: Throwable) {
        logged += error
        android.util.Log.e("ErrorLogging", view.javaClass.simpleName + ": " + error.message, error)
    }
}
