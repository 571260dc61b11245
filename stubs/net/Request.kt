// Stand-in for the HTTP library's request and response types (Volley-shaped), under the names the code uses.
package net

open class Request {
    @JvmField val markers = ArrayList<String>()
    @JvmField var finished: String? = null
    @JvmField var requestQueue: toolbox.RequestQueue? = null
    @JvmField var sequence = 0
    @JvmField var shouldCache = false
    @JvmField var error: Exception? = null

    fun prepare() { addMarker("prepare") }
    open fun deliverError() {}
    fun addMarker(tag: String) { markers.add(tag) }
    fun finish(tag: String) {
        finished = tag
        requestQueue?.let { synchronized(it.currentRequests) { it.currentRequests.remove(this) } }
    }
}

class Response(@JvmField val result: Any?, @JvmField val error: Exception?) { @JvmField var intermediate = false }
