// Stand-in for the HTTP library's request base that holds the listener under a lock (Volley-shaped).
package requests

open class Dispatcher(@JvmField var listener: responses.RequestResponseListener?) : net.Request() {
    @JvmField val lock = Any()
}
