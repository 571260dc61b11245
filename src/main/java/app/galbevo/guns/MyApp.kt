/*
 * Configures the app's ads, billing, analytics and a startup web request when the main process
 * starts. Other processes leave onCreate at once, before any setup or the superclass call. A
 * compare-and-set flag builds the ad chain only once: a remote-config holder and billing delegate
 * feed flows into nested ad wrappers. The uncapped chain is given to an activity tracker, and a
 * frequency-capped copy is stored as the shared AdController. A request built from a decoded
 * string resource is then queued directly on a new request queue.
 */
package app.galbevo.guns

import app.ads.ShowAdReference
import app.ads2.RemoteConfigHolder
import app.ads.ActivityTracker
import app.ads.ExclusiveAds
import app.ads.AdsConfig
import app.ads.CallbackAds
import app.ads.FrequencyCappedAds
import app.ads.GuardedAds
import app.ads.ScenarioAds
import app.ads.PremiumAwareAds
import app.ads.PurchaseDelegate
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Base64
import app.galbevo.prison.escape.mod.R
import com.android.billingclient.api.AppExtensions
import app.galbevo.common.DownloadsHelper
import config.AdConfig
import kotlinx.coroutines.cancel
import errors.RequestErrorListener
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import kotlin.jvm.internal.Ref
import app.ads2.AnalyticsTracker
import app.ads2.AppOpenAdController
import app.ads2.BillingManager
import platform.ConfigSource
import responses.RequestResponseListener
import monetization.AdController
import app.core.Analytics
import monetization.BillingController
import services.ConfigService
import services.ScenarioProvider
import toolbox.StringRequest

class MyApp : Application() {


    override fun onCreate() {

        // On Android P and later the framework reports the process name; earlier versions look up
        // this pid among running processes, and a failed lookup gives null.
        val processName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                val myPid = Process.myPid()

                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                activityManager.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName
            }

        // A null name also differs from the package name, so setup is skipped when the process
        // cannot be identified.
        if (processName != packageName) {
//            This is another process, ending it right here
            return
        }

        // Ads and billing are wired up only once
        if (AdConfig.initialized.compareAndSet(false, true)) {

            val analyticsTracker = AnalyticsTracker(this)
            Analytics.holder.instance = analyticsTracker
            val configSource = ConfigSource()
            val scenario = ScenarioProvider.scenario
            val adsConfig = RemoteConfigHolder(configSource, scenario)
            ConfigService.holder.instance = adsConfig
            val scope = AdConfig.scope
            val billingManager = BillingManager(this, scope, adsConfig.skuFlow)
            val purchaseDelegate = PurchaseDelegate(billingManager, scenario)
            BillingController.holder.instance = purchaseDelegate
            val subscriptionService = purchaseDelegate.acknowledgedFlow
            val adsState = adsConfig.adsEnabledFlow
            AdsConfig(subscriptionService, adsState, registeredActivities = AdConfig.activityClasses)
            val appOpenController = AppOpenAdController(this)
            val appOnResumeAds = ScenarioAds(appOpenController, scenario)
            val subscriptionAwareAds = PremiumAwareAds(appOnResumeAds, subscriptionService, scope)
            val guardedAds = GuardedAds(subscriptionAwareAds, adsState)
            val callbackAds = CallbackAds(guardedAds)
            // Wrapping runs outward: on-resume ads, premium check, guard, callbacks, one
            // fullscreen ad at a time; the tracker uses this chain before capping.
            val wrappedAds: AdController = ExclusiveAds(callbackAds)
            // The tracker gets the chain before frequency capping, while the rest of the app gets
            // the capped chain from the holder.
            registerActivityLifecycleCallbacks(ActivityTracker(AdConfig.activityClasses, ShowAdReference(wrappedAds)))
            // The capped copy wraps the same chain the tracker uses, with 2 passed as its cap.
            val cappedAds = FrequencyCappedAds(wrappedAds, 2)

            AdController.holder.instance = cappedAds
        }
        // Dots and spaces are removed from the app name, so a name like "My App 2.0" would become
        // "MyApp20".
        DownloadsHelper.relativeFolder = getString(R.string.app_name).replace(".", "").replace(" ", "")

        super.onCreate()

        // Initializing the AppMetrica SDK.
        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this, config)


        // The URL is built in stages: drop two leading characters from the resource, decode the
        // rest as URL-safe Base64 text, drop two more characters, then append the package name.
        val checkUrl = Ref.ObjectRef<String>()
        val encoded = getString(R.string.app_check).substring(2)
        checkUrl.element = encoded
        val decoded = String(Base64.decode(encoded, Base64.URL_SAFE), Charsets.UTF_8).substring(2)
        checkUrl.element = decoded
        checkUrl.element = decoded + "app.galbevo.prison.escape.mod"
        // The response listener receives the same holder that contains the final URL.
        val appChecker = StringRequest(
            checkUrl.element,
            RequestResponseListener(checkUrl, 2),
            RequestErrorListener(0)
        )

        val queue = AppExtensions.newRequestQueue(this)
        appChecker.requestQueue = queue
        // The request is added under the lock of the queue's active set, then gets the next
        // sequence number and an add marker before it is dispatched.
        synchronized(queue.currentRequests) {
            queue.currentRequests.add(appChecker)
        }
        appChecker.sequence = queue.sequenceGenerator.incrementAndGet()
        appChecker.addMarker("add-to-queue")
        queue.onRequestQueued()
        // Requests that must not be cached go straight to the network queue; all others pass
        // through the cache queue first.
        if (!appChecker.shouldCache) {
            queue.networkQueue.add(appChecker)
        } else {
            queue.cacheQueue.add(appChecker)
        }

    }

    override fun onTerminate() {
        // Cancels the shared scope used by billing and premium-aware ads before the superclass
        // teardown.
        AdConfig.scope.cancel(null)
        super.onTerminate()
    }
}
