/*
 * Runs app open, interstitial and banner ads and publishes their loading, ready and showing state
 * as StateFlows. Building the controller registers a listener that drives showingFlow and starts
 * the first app open load. loadAppOpen passes loadGate as the load listener to appOpenImpl.
 * showAppOpen shows the AppOpenAd held by the AdMob adapter if one is loaded; otherwise it starts
 * a load and reports false. Interstitials and banners go through adManager, and each banner
 * replaces the previous one.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.t0_2

import monetization.AdController

import com.google.android.gms.ads.appopen.AppOpenAd

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppOpenAdController(app: Application) : AdController {
    private val adManager = j.q_2(app).c as h3.m_2
    private val appOpenImpl = com.velvovik.internal.impl.b_2(adManager.g()).apply {
        b = adManager
    }
    private val loadingState = MutableStateFlow(false)
    override val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * The lambda given to loadGate sets loadingFlow back to false; readyFlow mirrors loadGate's
     * own readyState.
     */
    private val loadGate = AppOpenAdHandler { loadingState.tryEmit(false) }
    override val readyFlow: StateFlow<Boolean> = loadGate.readyState.asStateFlow()
    private val showingState = MutableStateFlow(false)
    override val showingFlow: StateFlow<Boolean> = showingState.asStateFlow()
    var bannerView: i3.b_2? = null
        private set
    init {
        // A true argument sets showingFlow to false, and false sets it to true.
        val onAdClosed = ShowAdListener { closed ->
            if (closed) {
                showingState.tryEmit(false)
            } else {
                showingState.tryEmit(true)
            }
        }
        adManager.b().h(onAdClosed)
        // The first app open load starts as soon as the controller is built.
        loadAppOpen(app)
    }

    override fun updateBannerSize(activity: Activity) {
        bannerView?.setSize(d7.e_2.R(activity))
    }

    override fun showInterstitial(activity: Activity, onShowed: (Boolean) -> Unit) {
        // When adManager.j() returns false, the caller gets false at once and nothing is shown.
        if (!adManager.j()) {
            onShowed(false)
            return
        }
        adManager.a(activity, ShowAdCallback(h3.g_2.Interstitial, onShowed))
    }

    override fun showBanner(activity: Activity, layout: FrameLayout) {
        if (layout !is ViewGroup) return
        // The old banner's listener is cleared before bannerView points to the new view.
        bannerView?.setAdListener(null)
        i3.b_2(layout.context, adManager).also { bannerView = it }.apply {
            // The new banner starts as not showing, and its BannerAdListener receives this
            // controller.
            showingState.value = false
            setAdListener(BannerAdListener(this@AppOpenAdController))
            setAutoloadEnabled(true)
            setSize(d7.e_2.R(layout.context))
            // After removeAllViews, the new banner is the layout's only child.
            layout.removeAllViews()
            layout.addView(this)
        }
    }

    override fun showAppOpen(activity: Activity, onShowed: (Boolean) -> Unit) {
        val impl = appOpenImpl
        // The callback is stored on impl before any branch, so it is in place whichever path
        // follows.
        impl.g = ShowAdCallback(h3.g_2.AppOpen, onShowed)
        val adapter = impl.c
        // Only an adapter that holds an AppOpenAd takes the show path. Without one, a new load
        // starts and the caller gets false.
        if (adapter != null && (adapter as com.velvovik.adapters.admob.c_2).m != null) {
            // A loaded ad is shown directly through the AdMob adapter
            val currentAdapter = impl.c
            // This error goes to impl.d if the ad turns out to be missing below.
            val notReadyError = v2.a_2.J1(1001)
            if (currentAdapter != null) {
                val admobAdapter = currentAdapter as com.velvovik.adapters.admob.c_2
                if (admobAdapter.m != null) {
                    val manager = impl.b
                    // When impl.b.e() returns true, impl.d gets a different error and the ad stays
                    // in the adapter.
                    if (manager != null && manager.e()) {
                        impl.d(v2.a_2.J1(2002))
                        return
                    }
                    if (com.velvovik.internal.services.n_2.m) {
                        v2.a_2.O1(3, "AppOpenAd", ": Begin show adapter ad")
                    }
                    val ad: AppOpenAd? = admobAdapter.m
                    if (ad == null) {
                        impl.d(notReadyError)
                        return
                    }
                    // The ad is taken out of the adapter and readyFlow is cleared before show. A
                    // second call then finds no ad and goes to the load path instead of showing
                    // the same ad twice.
                    admobAdapter.m = null
                    loadGate.readyState.value = false
                    ad.setFullScreenContentCallback(com.velvovik.adapters.admob.b_2(impl, admobAdapter))
                    ad.setOnPaidEventListener(h1.a_2(2, admobAdapter, impl))
                    ad.setImmersiveMode(false)
                    ad.show(activity)
                    return
                }
            }
            impl.d(notReadyError)
            return
        }
        // With nothing loaded, a load is started for next time and the caller gets false now.
        loadAppOpen(activity.applicationContext)
        onShowed(false)
    }

    fun loadAppOpen(applicationContext: Context) {
        loadGate.let {
            // Returns early while loadGate reports a load in progress, so repeated calls do not
            // start a second load.
            if (it.isLoading.value) return
            it.loadingState.compareAndSet(false, true)
            loadingState.value = true
            val impl = appOpenImpl
            // The context is stored on impl before either branch.
            impl.d = applicationContext
            val adapter = impl.c
            if (adapter != null) {
                if (com.velvovik.internal.services.n_2.m) {
                    v2.a_2.O1(3, "AppOpenAd", ": Begin load adapter ad")
                }
                (adapter as com.velvovik.adapters.admob.c_2).e(applicationContext, it)
                // With an adapter present, the load goes straight to it and any parked listener is
                // cleared.
                impl.f = null
            } else {
                // No adapter yet: keep the listener and load once it is created
                impl.f = it
                com.velvovik.sdk.base.b_2.e(t0_2(22, applicationContext, impl))
            }
        }
    }
}
