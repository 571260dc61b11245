// Stand-in for the HTTP library's GET request and request queue (Volley-shaped): a network thread makes a
// real HTTP GET and delivers on the main looper through RunnableTask.TYPE_DELIVER_RESPONSE.
package toolbox

import android.os.Handler
import android.os.Looper
import app.tasks.RunnableTask
import errors.RequestErrorListener
import java.net.HttpURLConnection
import net.Response
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import requests.Dispatcher
import responses.RequestResponseListener

class StringRequest(
    @JvmField val url: String,
    listener: RequestResponseListener,
    private val errorListener: RequestErrorListener
) : Dispatcher(listener) {
    override fun deliverError() { errorListener.onErrorResponse(error ?: Exception("no response")) }
}

class RequestQueue {
    @JvmField val currentRequests = HashSet<net.Request>()
    @JvmField val sequenceGenerator = AtomicInteger()
    @JvmField val networkQueue = LinkedBlockingQueue<net.Request>()
    @JvmField val cacheQueue = LinkedBlockingQueue<net.Request>()
    private val main = Handler(Looper.getMainLooper())

    fun onRequestQueued() {}

    /** Starts the network thread; there is no cache, so cached requests go to the network too. */
    fun start() {
        Thread { while (true) dispatch(networkQueue.take()) }.apply { isDaemon = true }.start()
        Thread { while (true) networkQueue.put(cacheQueue.take()) }.apply { isDaemon = true }.start()
    }

    private fun dispatch(request: net.Request) {
        val response = try {
            val connection = URL((request as StringRequest).url).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            Response(JSONObject(body), null)
        } catch (e: Exception) {
            request.error = e
            Response(null, e)
        }
        main.post(RunnableTask(null, request, response, RunnableTask.TYPE_DELIVER_RESPONSE))
    }
}
