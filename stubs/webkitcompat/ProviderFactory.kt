// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package webkitcompat

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** Stand-in: the WebView provider factory's compat side. */
interface ProviderFactory {
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
    fun getSupportedFeatures2(): Array<String>
}
