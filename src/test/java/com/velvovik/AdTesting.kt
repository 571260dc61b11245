package com.velvovik

import android.app.Activity
import android.app.Application
import android.os.Looper
import ads.AdType
import com.sun.net.httpserver.HttpServer
import com.velvovik.internal.content.ProgressCoroutine
import com.velvovik.internal.mediation.AdUnit
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.services.ActivityProvider
import com.velvovik.internal.services.Services
import com.velvovik.mediation.MediationAgent
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's show callback: records what it is told. */
class Spy : h3.d_2 {
    val events = ArrayList<String>()
    override fun g(ad: h3.f_2) { events += "shown" }
    override fun f(ad: h3.f_2) { events += "revenue" }
    override fun d(message: String) { events += "fail:$message" }
    override fun e() { events += "clicked" }
    override fun onClosed() { events += "closed" }
    override fun onComplete() { events += "complete" }
}

val app: Application get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A resumed activity that the core's activity tracker knows. */
fun activity() = Robolectric.buildActivity(Activity::class.java).also {
    app.registerActivityLifecycleCallbacks(Services.activityTracker as ActivityProvider)
}.setup()

fun controller(type: AdType) = MediationController(type).apply { adUnit = AdUnit() }

/** Gives the agent the app context and a place in the controller's waterfall, as the core would, then loads it. */
fun <T : MediationAgent> T.load(controller: MediationController? = null): T {
    context = app
    controller?.let { it.waterfall.units += this; manager = it }
    requestAd()
    idle()
    return this
}

/** Shows the controller's ad once, puts [agent] back in its waterfall and shows again: what the second show told the app. */
fun replay(act: Activity, ctrl: MediationController, agent: MediationAgent): Spy {
    ProgressCoroutine(ctrl, Spy()).show(act)
    idle()
    ctrl.waterfall.units += agent
    return Spy().also { ProgressCoroutine(ctrl, it).show(act); idle() }
}

/** A loopback HTTP server: records each request as "METHOD /path?query"; a POST gets answer(body). */
class Loopback(val answer: Loopback.(String) -> String = { "" }) : Closeable {
    val hits = LinkedBlockingQueue<String>()
    var body = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:" + server.address.port

    init {
        server.createContext("/") { ex ->
            val out = if (ex.requestMethod == "POST") answer(ex.requestBody.readBytes().decodeToString().also { body = it }) else ""
            ex.sendResponseHeaders(200, if (out.isEmpty()) -1 else out.toByteArray().size.toLong())
            ex.responseBody.use { it.write(out.toByteArray()) }
            hits.add("${ex.requestMethod} ${ex.requestURI}")
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
