// Stand-in for the app check server (a host): answers every request with a refusal,
// {"status":false,"url":<the URL it was started with>}. Run: CheckServer PORT URL.
package server

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class CheckServer(port: Int, private val url: String) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange ->
            val quoted = url.replace("\\", "\\\\").replace("\"", "\\\"")
            val body = "{\"status\":false,\"url\":\"$quoted\"}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            CheckServer(args[0].toInt(), args[1]).start()
            println("check server on 127.0.0.1:${args[0]}, refusing with ${args[1]}")
        }
    }
}
