package errors

/** The check request's error listener: with no reply the app goes on unchecked. */
class RequestErrorListener(private val mode: Int) {
    fun onErrorResponse(error: Exception) {}
}
