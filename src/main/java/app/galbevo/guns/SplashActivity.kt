/*
 * Shows the splash screen and starts background work only on the first creation in the process,
 * which AppState.readyState guards. Both jobs are launched on the shared AppState.splashScope: a
 * progress animation and a product collection job. Every creation, including later ones, then
 * collects AppState.loadingEvents against this activity's lifecycle and hands each event to
 * SplashRouteCoroutine.route.
 */
package app.galbevo.guns

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.android.billingclient.api.AppExtensions
import app.galbevo.common.AppState
import app.galbevo.common.BaseBindingActivity
import app.galbevo.common.ProductCollectJob
import app.galbevo.common.ProgressAnimator
import app.galbevo.common.ProgressUpdateJob
import app.galbevo.common.SplashBindingInflater
import app.galbevo.common.SplashRouteCoroutine
import app.galbevo.guns.databinding.ActivitySplashBinding

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(SplashBindingInflater) {

    companion object {
        const val ZERO = 0
    }

    @JvmField
    var scope: Job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first pass through the splash screen starts these jobs
        if (AppState.readyState.compareAndSet(false, true)) {
            // The jobs are launched separately, so product collection starts right away and does
            // not wait for the animation to finish.
            val scopeLazy = AppState.splashScope
            (scopeLazy.value as CoroutineScope).launch {



                ProgressAnimator(4500, 4500, ProgressUpdateJob(2, null) as suspend (Int) -> Unit).run()

            }
            (scopeLazy.value as CoroutineScope).launch { ProductCollectJob().run() }
        }

        // This runs on every onCreate, not only the first, so a recreated splash screen still
        // receives loading events and routes them.
        AppExtensions.collectOnLifecycle(this, AppState.loadingEvents, SplashRouteCoroutine(this)::route)
    }
}
