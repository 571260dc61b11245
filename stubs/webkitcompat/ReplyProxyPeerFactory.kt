// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package webkitcompat

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Stand-in: makes the compat peer of a native reply proxy. */
class ReplyProxyPeerFactory(private val proxy: JsReplyProxyBoundaryInterface) : Callable<Any> {
    override fun call(): Any = JavaScriptReplyProxyImpl(proxy)
}
