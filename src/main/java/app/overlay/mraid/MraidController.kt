/*
 * Wraps one arbitrary target object together with an integer kind, and implements many unrelated
 * callback and provider interfaces by casting that target to the type each method needs and
 * forwarding the call. Each constructor chooses the target, often by Android API level, and fixes
 * the kind. Methods shared between several roles, such as a, o, onMenuItemSelected, initForMenu,
 * toString and onTouchEvent, branch on kind to decide which cast applies. The only state is target
 * and kind, so the caller must pair a kind with a matching target, or the cast fails with
 * ClassCastException. The companion object builds targets: a main-thread handler, a window-insets
 * builder, or a mediation manager set up after a settings and process check.
 */
package app.overlay.mraid

import accessibility.AccessibilityCommand
import adevents.DefaultEventListener
import adlog.AdLog
import adsettings.AdSettingsHolder
import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.w0_2
import androidx.appcompat.app.z0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.b0_2
import androidx.appcompat.widget.x_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.l_2
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import app.util.CommonHelpers
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil as BoundaryProxies
import castcheck.CastChecks
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import androidx.emoji2.viewsintegration.EmojiTextViewHelper as TextViewHelper
import androidx.core.provider.FontsContractCompat.FontInfo as FontVariant
import androidx.core.provider.FontRequest as FontRequestSpec
import fontstyle.StyleExtractor
import androidx.core.os.HandlerCompat as AsyncHandlers
import markers.Marker
import markup.Element
import mediation.AdFormat
import mediation.Mediation
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28 as Api28Impl
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19 as LegacyImpl
import profileinstall.InstallCallbacks
import profileinstall.ResultCallback
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper as SignatureReader
import viewcompat.ContentBuilderApi31
import viewcompat.ContentBuilderBase
import viewcompat.InsetsBuilderApi29
import viewcompat.InsetsBuilderApi30
import viewcompat.InsetsBuilderBase
import viewcompat.InsetsBuilderImpl
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import viewcompat.TouchEventHandler
import webkitcompat.ProviderFactory
import androidx.webkit.internal.JavaScriptReplyProxyImpl as ReplyProxyImpl
import webkitcompat.ReplyProxyPeerFactory
import androidx.webkit.internal.WebViewFeatureInternal as WebFeatures
import androidx.webkit.WebMessageCompat as CompatMessage
import androidx.webkit.WebViewCompat.WebMessageListener as MessageListener
import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Hashtable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * target is a mutable field, so it can be replaced after construction. Every cast in the methods
 * below reads its current value, not the one the constructor chose.
 */
class MraidController(@JvmField var target: Any?, @JvmField val kind: Int) :
    StoreReadState,
    StyleExtractor,
    TouchEventHandler,
    ResultCallback,
    AccessibilityCommand,
    WebMessageListenerBoundaryInterface,
    ProviderFactory,
    com.velvovik.adapters.exchange.rendering.mraid.handler.a_2,
    com.velvovik.adapters.exchange.rendering.utils.url.b_2,
    AudienceNetworkActivityApi,
    Marker {

    /**
     * The extra argument is ignored, and target starts as null with the given kind.
     */
    constructor(kind: Int, extra: Int) : this(null as Any?, kind)

    constructor(logger: CommonHelpers) : this(target = logger, kind = 4)

    /**
     * Stores the group's overlay, not the group itself, under kind 12.
     */
    constructor(group: ViewGroup) : this(group.overlay, 12)

    /**
     * A null view throws NullPointerException before the helper is created, so the controller
     * never holds a helper built without a view.
     */
    constructor(view: TextView?) : this(TextViewHelper(view ?: throw NullPointerException("textView cannot be null")), 10)

    /**
     * Picks the API 28 signature reader on Android 9 and later, else the legacy one.
     * buildFontRequest casts target to SignatureReader, so it expects a target made here.
     */
    constructor() : this(if (Build.VERSION.SDK_INT >= 28) Api28Impl() else LegacyImpl(), 9)

    /**
     * Kind 17 runs createManager at construction time, so creating this controller changes the
     * shared ad settings and registers an event listener on a manager.
     */
    constructor(app: Application) : this(createManager(app), 17)

    /**
     * Kind 7 is the one kind that onTouchEvent routes to this GestureDetector instead of the
     * activity accessor.
     */
    constructor(context: Context, onGestureListener: GestureDetector.OnGestureListener, handler: Handler?) : this(
        target = GestureDetector(context, onGestureListener, handler),
        kind = 7
    )

    /**
     * Android 12 (API 31) and later get the newer content builder; older releases get the base
     * one. Both are stored under kind 6.
     */
    constructor(data: ClipData, flags: Int) : this(
        if (Build.VERSION.SDK_INT >= 31) ContentBuilderApi31(data, flags) else ContentBuilderBase(data, flags),
        6
    )

    /**
     * The target comes from createTarget. For example, kind 16 gives a main-thread handler, 23 an
     * empty Hashtable, 29 null, and any other value such as 8 a fresh insets builder.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * Chooses the insets builder for API 30, API 29 or older. getCompatAdapter later casts this
     * target to InsetsBuilderImpl and builds it.
     */
    constructor(insets: InsetsCompat) : this(
        if (Build.VERSION.SDK_INT >= 30) InsetsBuilderApi30(insets)
        else if (Build.VERSION.SDK_INT >= 29) InsetsBuilderApi29(insets)
        else InsetsBuilderBase(insets),
        8
    )

    /**
     * Handles an action string reported back to this controller, with kind choosing how. Kind 19
     * ignores the string, kind 20 reads it as calendar event JSON, kind 21 as resize JSON, and
     * kind 24 and all other kinds treat it as a URL that could not be handled.
     */
    override fun a(action: String?) {
        when (kind) {
            19 -> {
                val controller = this.target as com.velvovik.adapters.exchange.rendering.interstitial.d_2
                val webView = controller.g
                // Both the web view and its MRAID interface must be present. Only then are i and p
                // set and g() called; otherwise the step is logged and skipped.
                if (webView != null && webView.getMRAIDInterface() != null) {
                    controller.i = webView
                    controller.p = true
                    controller.g()
                } else CommonHelpers.logMessage(Log.DEBUG, "a", "handleExpandPropertiesResult: WebViewBase or MraidInterface is null. Skipping.")
            }
            20 -> {
                // A null or empty action does nothing, so no calendar event and no error report.
                if (action != null && "" != action) {
                    try {
                        val jsonObject = JSONObject(action)
                        val calendarEventParams = com.velvovik.adapters.exchange.rendering.sdk.calendar.a_2(jsonObject)
                        val deviceDataManager = com.velvovik.adapters.exchange.rendering.sdk.d_2.a.b
                            as com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2
                        // The event is passed on only when the device data manager's h() is
                        // non-null. h() is read twice, once for the check and once for the call.
                        if (deviceDataManager.h() != null) {
                            (com.velvovik.adapters.exchange.rendering.sdk.calendar.b_2.a.c
                                as com.velvovik.adapters.exchange.rendering.sdk.calendar.f_2)
                                .n(deviceDataManager.h(), calendarEventParams)
                        }
                    } catch (e: Exception) {
                        (this.target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.c_2)
                            .b("create_calendar_event_error", "createCalendarEvent")
                    }
                }
            }
            21 -> {
                val resizeHandler = this.target as android.support.v4.media.d_2
                // These are defaults for values missing from the JSON. For example,
                // {"width":320,"height":50} gives offsets 0,0 and allowOffscreen true.
                var width = 0
                var height = 0
                var offsetX = 0
                var offsetY = 0
                var allowOffscreen = true
                try {
                    val jsonObject = JSONObject(action)
                    width = jsonObject.optInt("width", 0)
                    height = jsonObject.optInt("height", 0)
                    offsetX = jsonObject.optInt("offsetX", 0)
                    offsetY = jsonObject.optInt("offsetY", 0)
                    allowOffscreen = jsonObject.optBoolean("allowOffscreen", true)
                } catch (t: JSONException) {
                    CommonHelpers.logError("Resize", "Failed to get resize values from JSON for MRAID: " + Log.getStackTraceString(t))
                    allowOffscreen = true
                }
                CommonHelpers.logMessage(Log.DEBUG, "Resize", "resize: x, y, width, height: $offsetX $offsetY $width $height")
                // Captures d.i into g before the resize work is posted, so the posted task sees
                // the value from the time of the request.
                resizeHandler.g = (resizeHandler.d as com.velvovik.adapters.exchange.rendering.views.webview.mraid.c_2).i
                (resizeHandler.c as com.velvovik.adapters.exchange.rendering.views.webview.k_2).post(
                    com.velvovik.adapters.exchange.rendering.mraid.methods.g_2(
                        resizeHandler, width, height, offsetX, offsetY, allowOffscreen
                    )
                )
            }
            // Kind 24 only clears the h flag and logs the URL, then leaves the fallback to other
            // code.
            24 -> {
                (this.target as com.velvovik.adapters.exchange.rendering.video.m_2).h = false
                CommonHelpers.logMessage(Log.DEBUG, "j", "Failed to handleUrl: $action. Handling fallback")
            }
            else -> {
                // For the remaining kinds the target is treated as a browser handler, and its b
                // flag is cleared after logging.
                CommonHelpers.logMessage(Log.DEBUG, "a", "Failed to handleUrl: $action")
                (this.target as com.velvovik.adapters.exchange.rendering.views.browser.b_2).b = false
            }
        }
    }

    /**
     * Forwards to the wrapped provider factory. getSupportedFeatures below returns a fixed list
     * instead of asking the factory.
     */
    override fun getSupportedFeatures2(): Array<String> {
        return (this.target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Valid only when target is an insets builder, as set by the insets constructor or
     * createTarget's default branch.
     */
    fun getCompatAdapter(): InsetsCompat {
        return (this.target as InsetsBuilderImpl).build()
    }

    /**
     * The factory returns a raw invocation handler, and castToSuppLibClass turns it into a typed
     * proxy for the boundary interface.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryProxies.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (this.target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Ignores target and clears the shared diagnostics cache.
     */
    override fun clearCache() {
        InstallCallbacks.diagnostics.clearCache()
    }

    // The AudienceNetworkActivity accessors invoke the activity's superclass implementations.
    override fun dump(prefix: String?, fileDescriptor: FileDescriptor?, printWriter: PrintWriter?, args: Array<String?>?) {
        AudienceNetworkActivity.`access$1201`(target as AudienceNetworkActivity, prefix, fileDescriptor, printWriter, args)
    }

    /**
     * Reports the result to the shared diagnostics first, then sets the same code as the
     * receiver's broadcast result.
     */
    override fun onResult(code: Int, data: Any?) {
        InstallCallbacks.diagnostics.onResult(code, data)
        (this.target as ProfileInstallReceiver).setResultCode(code)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun buildFontRequest(providerInfo: ProviderInfo, packageManager: PackageManager): FontRequestSpec {
        val authority = providerInfo.authority
        val packageName = providerInfo.packageName
        val signatures = (this.target as SignatureReader).getSigningSignatures(packageManager, packageName)
        // Each signature becomes one byte array, and all of them go into one inner list. Two
        // signatures therefore give a single certificate set holding two arrays.
        val certificates = ArrayList<ByteArray>()
        for (signature in signatures) {
            certificates.add(signature.toByteArray())
        }
        return FontRequestSpec(authority, packageName, "emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(certificates))
    }

    /**
     * The reason code is not passed on; the activity's superclass finish runs with no arguments.
     */
    override fun finish(reason: Int) {
        AudienceNetworkActivity.`access$601`(target as AudienceNetworkActivity)
    }

    /**
     * Interprets the value as a font variant and reports whether it is italic. getPriority below
     * reads the weight from the same kind of value.
     */
    override fun isEnabled(value: Any?): Boolean {
        return (value as FontVariant).isItalic
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryProxies.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    /**
     * A constant pair of feature names, independent of target. It declares the features this
     * listener side handles, which onPostMessage relies on when it reads array buffer payloads.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryProxies.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * The next index comes from the view passed in, but the page change is applied to the
     * provider's own pager e. For example, current item 2 moves e to item 3 with smooth scrolling.
     */
    override fun advancePage(view: View): Boolean {
        val viewPager2 = view as ViewPager2
        val provider = target as l_2
        val nextItem = viewPager2.currentItem + 1
        val viewPager = provider.e
        // Paging happens only while user input is enabled, but the event is reported as handled
        // either way.
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * Dispatches a menu selection according to kind: 1 goes through the action menu view's
     * listener, 2 through x_2, and any other kind through the toolbar's menu callback Q.
     */
    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        return when (kind) {
            1 -> {
                val listener = (this.target as ActionMenuView).C
                if (listener != null) {
                    val itemClickListener = listener as w0_2
                    val iterator = (itemClickListener.c as Toolbar).I.b.iterator()
                    if (iterator.hasNext()) {
                        CastChecks.check(iterator.next())
                        throw NullPointerException()
                    }
                    // The toolbar's window callback gets the selection as feature id 0. A true
                    // result from it means the selection is reported as handled.
                    val windowCallback = (itemClickListener.c as Toolbar).K
                    if (windowCallback != null && (windowCallback as z0_2).a.b.onMenuItemSelected(0, menuItem)) {
                        return true
                    }
                }
                false
            }
            2 -> {
                // Kind 2 only runs the check on e and always reports the item as not handled.
                CastChecks.check((this.target as x_2).e)
                false
            }
            else -> (this.target as Toolbar).Q?.onMenuItemSelected(menu, menuItem) ?: false
        }
    }

    /**
     * Called when a browser action completes. Kind 24 clears the flag, and other kinds clear b and
     * close the hosting browser activity if one is attached.
     */
    override fun o() {
        when (kind) {
            24 -> (this.target as com.velvovik.adapters.exchange.rendering.video.m_2).h = false
            else -> {
                val handler = this.target as com.velvovik.adapters.exchange.rendering.views.browser.b_2
                handler.b = false
                val activity = handler.a
                if (activity != null) {
                    (activity as AdBrowserActivity).finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AudienceNetworkActivity.`access$1101`(target as AudienceNetworkActivity, requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        AudienceNetworkActivity.`access$801`(target as AudienceNetworkActivity)
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        AudienceNetworkActivity.`access$901`(target as AudienceNetworkActivity, configuration)
    }

    override fun onCreate(bundle: Bundle?) {
        AudienceNetworkActivity.`access$001`(target as AudienceNetworkActivity, bundle)
    }

    override fun onDestroy() {
        AudienceNetworkActivity.`access$701`(target as AudienceNetworkActivity)
    }

    override fun onPause() {
        AudienceNetworkActivity.`access$201`(target as AudienceNetworkActivity)
    }

    /**
     * Converts a raw boundary web message into a compat message and hands it to the wrapped
     * listener together with a reply proxy.
     */
    override fun onPostMessage(webView: WebView?, webMessage: InvocationHandler, uri: Uri?, isMainFrame: Boolean, javaScriptReplyProxy: InvocationHandler) {
        val message = BoundaryProxies.castToSuppLibClass(WebMessageBoundaryInterface::class.java, webMessage) as WebMessageBoundaryInterface
        val ports = message.getPorts()

        // Re-wrap ports from InvocationHandlers
        val wrappedPorts = ports.map { androidx.webkit.internal.WebMessagePortImpl(it) }.toTypedArray()

        // Without array buffer support only the plain data string is read. With it, payload type 0
        // is read as a string and type 1 as an array buffer; any other type yields null, and the
        // message is dropped without calling the listener.
        val compatMessage = when (WebFeatures.WEB_MESSAGE_ARRAY_BUFFER.isSupported()) {
            false -> CompatMessage(message.getData(), wrappedPorts)
            else -> {
                val messagePayload = BoundaryProxies.castToSuppLibClass(
                    WebMessagePayloadBoundaryInterface::class.java,
                    message.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
                when (messagePayload.getType()) {
                    0 -> CompatMessage(messagePayload.getAsString(), wrappedPorts)
                    1 -> CompatMessage(messagePayload.getAsArrayBuffer(), wrappedPorts)
                    else -> null
                }
            }
        }

        // getOrCreatePeer returns the peer already attached to this boundary proxy, or creates one
        // with the factory, so repeated messages through one proxy share a reply object.
        if (compatMessage != null) {
            val replyProxy = BoundaryProxies.castToSuppLibClass(JsReplyProxyBoundaryInterface::class.java, javaScriptReplyProxy) as JsReplyProxyBoundaryInterface
            val replyProxyPeer = replyProxy.getOrCreatePeer(ReplyProxyPeerFactory(replyProxy)) as ReplyProxyImpl
            (this.target as MessageListener).onPostMessage(webView!!, compatMessage, uri!!, isMainFrame, replyProxyPeer)
        }
    }

    override fun onResume() {
        AudienceNetworkActivity.`access$301`(target as AudienceNetworkActivity)
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        AudienceNetworkActivity.`access$501`(target as AudienceNetworkActivity, bundle)
    }

    override fun onStart() {
        AudienceNetworkActivity.`access$101`(target as AudienceNetworkActivity)
    }

    override fun onStop() {
        AudienceNetworkActivity.`access$401`(target as AudienceNetworkActivity)
    }

    /**
     * Only kind 7 holds a GestureDetector. Every other kind assumes the target is the activity and
     * forwards to its superclass touch handler.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return if (kind != 7) {
            AudienceNetworkActivity.`access$1001`(target as AudienceNetworkActivity, motionEvent)
        } else {
            (target as GestureDetector).onTouchEvent(motionEvent)
        }
    }

    override fun getPriority(value: Any?): Int {
        return (value as FontVariant).weight
    }

    /**
     * Kind 18 renders the wrapped element as an opening tag with its id, for example <div
     * id="main">, and a null element gives an empty string. Other kinds use the default object
     * string.
     */
    override fun toString(): String {
        when (kind) {
            18 -> {
                val element = target as Element? ?: return ""
                return "<${element.tagName()} id=\"${element.id}\">"
            }
            else -> return super.toString()
        }
    }

    /**
     * Logs the failure of the asynchronous property request. Kind 19 labels it as expand
     * properties, and every other kind as resize properties.
     */
    override fun a(error: Throwable?) {
        when (kind) {
            19 -> CommonHelpers.logError("a", "ExpandProperties failed: " + Log.getStackTraceString(error))
            else -> CommonHelpers.logError("Resize", "executeGetResizeProperties failed: " + Log.getStackTraceString(error))
        }
    }

    override fun initForMenu(menu: MenuModel) {
        when (kind) {
            // Kind 1 skips initialization when the menu builder callback is null, and kind 2 does nothing.
            1 -> (this.target as ActionMenuView).menuBuilderCallback?.initForMenu(menu)
            2 -> {}
            else -> {
                // The toolbar's iterator check runs only when the menu view v is missing or its
                // k() returns false. After it, Q, if present, is initialised with the menu.
                val menuView = (this.target as Toolbar).b.v
                if (menuView == null || !menuView.k()) {
                    val iterator = (this.target as Toolbar).I.b.iterator()
                    if (iterator.hasNext()) {
                        CastChecks.check(iterator.next())
                        throw NullPointerException()
                    }
                }
                (this.target as Toolbar).Q?.initForMenu(menu)
            }
        }
    }

    companion object {
        /**
         * Kinds 16, 23 and 29 get specific targets. Every other kind falls through to an insets
         * builder chosen by API level, so an unexpected kind still gets a non-null target.
         */
        private fun createTarget(kind: Int): Any? {
            return when (kind) {
                16 -> createMainHandler()
                23 -> Hashtable<Any, Any>()
                29 -> null
                else -> {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 30) {
                        InsetsBuilderApi30()
                    } else if (sdk >= 29) {
                        InsetsBuilderApi29()
                    } else {
                        InsetsBuilderBase()
                    }
                }
            }
        }

        /**
         * Builds a main-looper handler whose messages are asynchronous. API 28 and later use the
         * public factory; older releases call the hidden constructor that takes an async flag, set
         * to true here.
         */
        private fun createMainHandler(): Handler {
            val mainLooper = Looper.getMainLooper()
            if (Build.VERSION.SDK_INT >= 28) {
                return AsyncHandlers.createAsync(mainLooper)
            }
            return try {
                Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(mainLooper, null, true)
            } catch (e: IllegalAccessException) {
                fallbackHandler(mainLooper, e)
            } catch (e: InstantiationException) {
                fallbackHandler(mainLooper, e)
            } catch (e: NoSuchMethodException) {
                fallbackHandler(mainLooper, e)
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the constructor is unwrapped. RuntimeException and
                // Error are rethrown as they are, and a checked cause is wrapped in a
                // RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        private fun fallbackHandler(mainLooper: Looper, e: Exception): Handler {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(mainLooper)
        }

        /**
         * Sets up or reuses a mediation manager for the application. It adjusts the shared
         * interstitial interval, builds the configuration, detects whether this is a secondary
         * process, and attaches a default event listener before returning.
         */
        private fun createManager(application: Application): Any {
            val settings = AdSettingsHolder.settings
            // Bit 2 of g marks a remote lock. With g = 3 the lock holds and c is kept; with g = 1
            // there is no lock and c is forced to 2.
            val remoteLock = (settings.g and 2) == 2
            if (!remoteLock) {
                settings.c = 2
            }
            if (com.velvovik.internal.services.n_2.m) {
                AdLog.print(Log.DEBUG, "AdsSettings", "Interstitial interval = " + settings.c + " (remote lock " + remoteLock + ")")
            }
            val builder = com.velvovik.internal.impl.f_2()
            builder.b = "YOUR_CAS_ID"
            val adTypes = arrayOf(AdFormat.Banner, AdFormat.Interstitial, AdFormat.Rewarded, AdFormat.AppOpen)
            // d starts at 0 and collects the flag of each of the four formats by bitwise OR, so it
            // ends as the union of their bits.
            builder.d = 0
            for (adType in adTypes) {
                builder.d = adType.flag() or builder.d
            }
            builder.c = false
            val service = com.velvovik.internal.services.n_2.a(application)
            val context = service.b()

            // A process whose name differs from the application's process is a secondary one.
            var secondProcess = false
            try {
                // Looks for this process's pid among the running processes and compares its name
                // with the application's process name. If the pid is not found, the list is null,
                // or any error occurs (which is logged), the process counts as the main one.
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val runningAppProcesses = activityManager?.runningAppProcesses
                if (runningAppProcesses != null) {
                    val myPid = android.os.Process.myPid()
                    for (info in runningAppProcesses) {
                        if (info.pid == myPid) {
                            secondProcess = context.applicationInfo.processName != info.processName
                            break
                        }
                    }
                }
            } catch (e: Throwable) {
                AdLog.report(e, "Check main process error:: ", e)
            }

            var manager: Mediation? = null
            // In a secondary process the debug flag m is turned off, an optional main-process hook
            // is attempted with any failure ignored, and a b0_2 of kind 25 is built in place of a
            // full manager.
            if (secondProcess) {
                Log.d(
                    "CAS.AI",
                    "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only."
                )
                com.velvovik.internal.services.n_2.m = false
                try {
                    b0_2.t("Yandex").initMainFromSecondProcess(context)
                } catch (e: Throwable) {
                }
                manager = b0_2(builder.b, 25)
            } else {
                // In the main process the service is attached to the builder before the manager is
                // looked up or created.
                builder.a = service
                if (builder.b.length == 0) {
                    if (!builder.c) {
                        Log.e(
                            "CAS.AI",
                            "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application."
                        )
                        throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                    }
                    builder.b = "demo"
                }
                val managerId = builder.b
                // Managers are kept by ID as weak references. A manager still reachable under the
                // same ID is reused; if none was stored or it has been collected, a new one is
                // built from the configuration.
                val reference = com.velvovik.internal.services.n_2.v.get(managerId) as WeakReference<*>?
                if (reference != null) {
                    manager = reference.get() as com.velvovik.internal.impl.h_2?
                }
                if (manager != null) {
                    if (com.velvovik.internal.services.n_2.m) {
                        Log.d("CAS.AI", "MediationManager with ID " + builder.b + " already initialized")
                    }
                } else {
                    manager = com.velvovik.internal.impl.h_2(builder)
                }
            }
            // A new DefaultEventListener is added on every call, including when an existing
            // manager is reused. Each call therefore adds one more listener to that manager.
            manager!!.events().add(DefaultEventListener())
            return manager
        }
    }
}
