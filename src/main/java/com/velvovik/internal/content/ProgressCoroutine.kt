/*
 * Presents one ad for a mediation controller and handles its close or failure callbacks. show
 * finds an activity and rejects overlapping or paused attempts. It then picks, in order: a ready
 * agent, an integration report, a rewarded-to-interstitial redirect, or a last-page ad, and
 * otherwise reports why nothing was shown. tryShow makes this instance the shared current
 * presenter and posts showAd through Scheduler. onAdClosed and onShowFailed then reset the shared
 * state, post callbacks and release the agent so the controller resumes loading. Companion state
 * is shared by all instances, so only one presenter is current at a time.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.b0_2
import androidx.appcompat.widget.h4_2
import com.velvovik.internal.impl.InvalidAdapter
import com.velvovik.internal.integration.IntegrationAgent
import com.velvovik.internal.integration.IntegrationEntry
import com.velvovik.internal.integration.IntegrationStatus
import com.velvovik.internal.lastpagead.LastPageAd
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.services.ActivityProvider
import com.velvovik.internal.services.Services
import com.velvovik.mediation.AdAgent
import com.velvovik.mediation.Adapter
import com.velvovik.sdk.base.PendingLoad
import com.velvovik.sdk.base.Scheduler
import com.velvovik.sdk.base.TimeoutTask
import h3.a_2 as AdRequest
import ads.AdType
import core.SdkState
import tasks.CallbackTask
import networks.AdNetworks
import util.SdkUtils
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

internal class ProgressCoroutine(
    controller: MediationController, request: AdRequest
) : BaseContent(controller, request) {

    /**
     * reset cancels this task through SdkUtils.cancelTask.
     */
    private val pendingLoad = PendingLoad(0, 0)
    private var agent: AdAgent? = null
    /**
     * Set on every show call. A later show compares it against the current presenter's value to
     * enforce a 10-second window.
     */
    private var showStartTime: Long = 0L
    /**
     * Passed to Scheduler.post and copied unchanged into replacement presenters created for
     * retries and redirects.
     */
    private var retryCount = 0

    override fun onAdClosed(agent: AdAgent) {
        // Callbacks reaching a presenter that is no longer current are ignored.
        if (this !== currentPresenter) return

        Services.showGuard?.let {
            // Blocks further shows for 10 seconds from the moment of closing.
            it.blockedUntil = System.currentTimeMillis() + 10000L
        }
        val type = controller.adType
        if (type === AdType.Interstitial) {
            lastShownAt.set(System.currentTimeMillis())
        }

        // Clears the shared presenter before posting callbacks, so a show started from those
        // callbacks is not rejected as overlapping.
        reset()

        // Callback code 1 is posted when bit 4 of the inherited flags is set or for interstitials;
        // code 2 follows in every case.
        if ((flags and 4) == 4
            || type === AdType.Interstitial
        ) {
            agent.log("Completed")
            CallbackTask(request).post(1, Unit)
        }
        agent.log("Closed")
        track("Closed", agent)
        CallbackTask(request).post(2, Unit)
        release(agent)
    }

    override fun onShowFailed(agent: AdAgent, cause: Throwable) {
        // Set before the current-presenter check, so stale presenters update flags too.
        flags = 3
        if (this !== currentPresenter) return
        agent.warning("Show failed: $cause")

        // cause.message.toString() yields the text "null" when the cause has no message.
        agent.setErrorDelay(cause.message.toString(), 30, -1)

        reset()
        track("Fail:$cause", agent)

        // Only Exceptions reach controller.onFailure; Errors skip it.
        if (cause is Exception) {
            controller.onFailure(agent, cause)
        }

        release(agent)

        // A fresh presenter retries with no activity, so it falls back to the stored weak
        // reference or the activity tracker.
        ProgressCoroutine(controller, request).also { presenter ->
            presenter.retryCount = retryCount
            presenter.show(null)
        }
    }

    /**
     * Always posts callback code 3 with the error name. The debug log needs a non-zero error, and
     * the analytics event needs a message plus bit 0x10 of the analytics flags.
     */
    private fun reportShowFailure(error: Int, message: String?) {
        val errorName = SdkUtils.errorName(error)

        if (error != 0 && Services.debugLogging) {
            SdkUtils.log(Log.DEBUG, controller.adTypeName, "Show Failed: $errorName")
        }
        CallbackTask(request).post(3, errorName)

        if (message == null) return
        val analytics = Services.analytics
        val adTypeName = controller.adType.name
        if ((analytics.flags and 0x10) == 16) {
            val bundle = Bundle()
            bundle.putString("ad", adTypeName)
            bundle.putString("action", "ShowSkipped")
            bundle.putString("msg", message)
            analytics.logEvent(bundle, "CAS_Fail")
        }
    }

    fun show(activity: Activity?) {
        // Without an ad unit, it returns silently and posts no callback.
        val adUnit = controller.adUnit ?: return

        val activityHolder = controller.activityHolder
        val targetActivity = if (activity != null) {
            // An explicit activity is remembered weakly for later shows and retries.
            activityHolder.target = WeakReference(activity)
            activity
        } else {
            // Falls back from the weak reference to the activity tracker, and otherwise reports
            // NoContext with code 0, which skips the debug log.
            activityHolder.target?.get() as? Activity
                ?: (Services.activityTracker as ActivityProvider).startTracking()
                ?: let {
                    SdkUtils.logTagged(Log.ERROR, controller.adTypeName, ": Activity to present ads are lost")
                    reportShowFailure(0, "NoContext")
                    return
                }
        }

        val time = System.currentTimeMillis()
        showStartTime = time

        currentPresenter?.let {
            // Example: if the previous show started at 1000 and now is 9000, then 11000 >= 9000
            // and the show is rejected with 2002. At 12000 the old presenter is logged as skipped
            // and this show proceeds. When this instance is itself current, its time was just
            // overwritten, so it is always rejected.
            if (it.showStartTime + 10000L >= time) {
                reportShowFailure(2002, "Displayed:${it.agent?.network}")
                return
            } else {
                SdkUtils.log(
                    Log.ERROR, controller.adTypeName,
                    "Visible ads skipped after timeout: ${showStartTime - it.showStartTime}"
                )
                // A null message posts only callback code 3 on the old presenter's request.
                it.reportShowFailure(0, null)
            }
        }
        if (Services.isPaused()) {
            reportShowFailure(2003, "AppPaused")
            return
        }

        // A ready agent wins over every other path, including the integration check.
        controller.findReadyAgent()?.let {
            tryShow(it, targetActivity)
            return
        }

        val waterfall = controller.waterfall
        if (Services.isIntegrationCheck()) {
            // Shows the integration report instead of an ad
            val applicationContext = targetActivity.applicationContext
            val report = h4_2()
            report.a = applicationContext
            val unitId = SdkUtils.unitIdOf(adUnit)
            report.b = unitId
            val cachedConfig = SdkUtils.readCachedConfig(applicationContext, unitId)
            report.c = cachedConfig
            report.d = adUnit.mediationSettings
            val entries = ArrayList<Any?>()
            report.e = entries
            report.f = IntegrationStatus()
            val expectedVersions = hashMapOf(
                "AdMob" to "23.6.0.0", "Vungle" to "7.4.2.0",
                "Kidoz" to "9.1.2.0", "Chartboost" to "9.8.2.0", "Unity" to "4.13.0.0",
                "AppLovin" to "13.0.1.0", "SuperAwesome" to "9.4.0.0",
                "Facebook" to "6.18.0.1", "InMobi" to "10.8.0.0", "myTarget" to "5.20.1.0",
                "PSVTarget" to "3.9.9", "IronSource" to "8.6.1.0", "Yandex" to "27.8.1.0",
                "DTExchange" to "8.3.5.0", "Mintegral" to "16.9.31.0", "Pangle" to "6.4.0.5",
                "HyprMX" to "6.4.2.0", "Smaato" to "22.7.1.0", "StartIO" to "5.1.0.0",
                "Bigo" to "5.1.0.0", "Madex" to "1.6.0.0", "LoopMe" to "9.0.9.0",
                "Ogury" to "5.8.0.0", "CASExchange" to "3.9.8", "PSVTarget" to "3.9.9"
            )
            val missing = ArrayList<IntegrationEntry>()
            val failed = ArrayList<IntegrationEntry>()
            val names = AdNetworks.names()
            // Expects names() to hold at least 25 entries; empty names are skipped.
            for (index in 0 until 25) {
                val network = names[index]
                if (network.isNotEmpty()) {
                    val displayName = AdNetworks.displayName(network)
                    val adapter: Adapter = try {
                        // When the class is missing and the fallback class is also absent, the
                        // network is listed as missing with status 7. Otherwise an InvalidAdapter
                        // carries an empty or exception message.
                        b0_2.t(network)
                    } catch (e: ClassNotFoundException) {
                        if (SdkUtils.findClass("com.cleversolutions" + b0_2.x(network)) == null) {
                            missing.add(
                                IntegrationEntry(displayName, IntegrationStatus("Not integrated", status = 7))
                            )
                            continue
                        }
                        InvalidAdapter(displayName, "")
                    } catch (e: Throwable) {
                        InvalidAdapter(displayName, e.toString())
                    }
                    val entry = IntegrationEntry(displayName)
                    try {
                        val adapterVersion = adapter.getAdapterVersion()
                        val expected = expectedVersions[network]
                        // Adapter status is 1 when h4_2.u accepts the pair; otherwise it is 8 with
                        // an update hint.
                        entry.adapter = if (h4_2.u(adapterVersion, expected)) {
                            IntegrationStatus(adapterVersion, status = 1)
                        } else {
                            IntegrationStatus(
                                adapterVersion,
                                "The Adapter is not supported, please try update version to $expected",
                                8
                            )
                        }
                        // An InvalidAdapter fails immediately. Others must pass the
                        // required-version check and report no integration error to get status 1.
                        entry.sdk = if (adapter is InvalidAdapter) {
                            IntegrationStatus("Invalid", adapter.errorMessage ?: "", 8)
                        } else {
                            val name = adapter.getNetworkClass().java.name
                            entry.details = report.s(adapter, network)
                            val versionAndVerify = adapter.getVersionAndVerify()
                            val requiredVersion = adapter.getRequiredVersion()
                            if (h4_2.u(versionAndVerify, requiredVersion)) {
                                val integrationError = adapter.getIntegrationError(report.a as Context)
                                if (integrationError != null) {
                                    IntegrationStatus(versionAndVerify, integrationError, 8)
                                } else {
                                    IntegrationStatus(versionAndVerify, name, 1)
                                }
                            } else {
                                IntegrationStatus(
                                    versionAndVerify,
                                    "Minimum ad network sdk version required: \n$requiredVersion",
                                    8
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        // Any throw while probing, including from getAdapterVersion, marks the sdk
                        // status 8, so the entry lands in failed.
                        entry.sdk = IntegrationStatus("Not integrated", status = 8)
                    }
                    // An entry with status 8 on either side goes to failed; the rest stay in
                    // entries.
                    if (entry.sdk.status != 8.toByte() && entry.adapter.status != 8.toByte()) {
                        entries.add(entry)
                    } else {
                        failed.add(entry)
                    }
                }
            }
            // Failed entries are listed first. Example: 3 working and 2 failed gives "3/5" with
            // status 7; 4 working and none failed gives "4" with status 1; none at all with 6
            // missing gives "0/6" with status 8.
            entries.addAll(0, failed)
            report.f = if (failed.isNotEmpty()) {
                IntegrationStatus(
                    "${entries.size - failed.size}/${entries.size}",
                    status = 7, title = "Mediation adapters "
                )
            } else if (entries.isNotEmpty()) {
                IntegrationStatus(entries.size.toString(), status = 1, title = "Mediation adapters ")
            } else {
                IntegrationStatus("0/${missing.size}", status = 8, title = "Mediation adapters ")
            }
            // Missing networks are appended after the summary is built, so they never count in it.
            entries.addAll(missing)
            val countryCode = cachedConfig?.countryCode
            report.g = if (countryCode != null) {
                IntegrationStatus(countryCode, status = 1, title = "Country ISO code")
            } else {
                IntegrationStatus()
            }
            // The report is presented through the normal tryShow path, like any ad.
            tryShow(IntegrationAgent(report, waterfall, SdkUtils.newConfigSnapshot()), targetActivity)
            return
        }

        // A null setting counts as enabled. The redirected presenter uses the interstitial
        // controller but the same request, so callbacks still reach this request.
        if (controller.adType === AdType.Rewarded && SdkState.settings.interstitialFallback != false) {
            if (Services.debugLogging) {
                SdkUtils.logTagged(
                    Log.DEBUG, controller.adTypeName,
                    ": Ad not ready. But impression redirected to Interstitial Ad"
                )
            }
            ProgressCoroutine(adUnit.interstitial, request).also {
                it.retryCount = retryCount
                it.show(targetActivity)
            }
            return
        }

        adUnit.lastPageAd?.let {
            tryShow(LastPageAd(it, waterfall, SdkUtils.newConfigSnapshot()), targetActivity)
            return
        }
        // Also clears shared state left by a timed-out earlier presenter and cancels the shared
        // timeout task.
        reset()

        // Example: with the network available, no waterfall or bidding units gives 6 NoConfig; an
        // exhausted waterfall with idle bidding gives 1001 NoFill; otherwise 1001 Loading.
        if (!Services.network.isAvailable()) {
            reportShowFailure(2, "NoNet")
        } else {
            val units = waterfall.units
            val bidding = controller.bidding

            if (units.isEmpty() && bidding.units.isEmpty()) {
                reportShowFailure(6, "NoConfig")
            } else if (waterfall.position >= units.size
                && bidding.pending == null
                && !bidding.job.isActive
            ) {
                reportShowFailure(1001, "NoFill")
            } else {
                reportShowFailure(1001, "Loading")
            }
        }
        // Resumes controller loading without detaching any agent.
        release(null)
    }

    private fun tryShow(ad: AdAgent, activity: Activity?) {
        // In loading mode 5 the controller state is set to 3, and release later skips resuming
        // loads.
        if (SdkState.settings.loadingMode == 5) {
            controller.state = 3
        }

        // Becomes current before showAd runs, so close or failure callbacks pass the
        // current-presenter check.
        currentPresenter = this
        this.agent = ad
        track("TryShow", ad)

        ad.log("Try show", true)

        ad.setStatusCode(0)
        ad.setContentListener(this)

        Scheduler.post(retryCount, Runnable { ad.showAd(activity) })
    }

    /**
     * Touches companion fields, so it affects every instance, not only this one.
     */
    private fun reset() {
        currentPresenter = null
        this.agent = null
        timeoutTask?.cancel()
        timeoutTask = null
        SdkUtils.cancelTask(pendingLoad)
    }

    private fun release(ad: AdAgent?) {
        if (ad != null) {
            SdkUtils.detach(ad)

            ad.manager?.detachAgent(ad)
        }

        // Outside loading mode 5, state is reset to 0 unless it is 4, then loading continues.
        if (SdkState.settings.loadingMode != 5) {
            if (controller.state != 4) {
                controller.state = 0
            }
            controller.continueLoading()
        }
    }

    /**
     * Shared across instances for every ad type, so a presentation by one controller blocks shows
     * by another.
     */
    private companion object {
        private var currentPresenter: ProgressCoroutine? = null
        private var timeoutTask: TimeoutTask? = null
        private val lastShownAt = AtomicLong(0L)
    }
}
