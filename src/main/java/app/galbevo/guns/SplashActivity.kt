package app.galbevo.guns

import android.os.Bundle
import ce.e0_2
import ce.f0_2
import ce.v1_2
import com.android.billingclient.api.b0_2
import app.galbevo.common.AppState
import app.galbevo.common.BaseBindingActivity
import app.galbevo.common.ProductCollectJob
import app.galbevo.common.ProgressAnimator
import app.galbevo.common.ProgressUpdateJob
import app.galbevo.common.SplashBindingInflater
import app.galbevo.common.SplashRouteCoroutine

/**
 * Route collection starts on every create, but the progress and product jobs start at most once
 * per process state.
 */
class SplashActivity : BaseBindingActivity<Any>(SplashBindingInflater) {

    companion object {
        const val ZERO = 0
    }

    @JvmField
    var scope: v1_2 = f0_2.d()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first pass through the splash screen starts these jobs
        if (AppState.readyState.h(false, true)) {
            // Both jobs are launched in the same scope taken from AppState, not in this activity's
            // own scope.
            val scopeLazy = AppState.scopeLazy
            f0_2.D(
                scopeLazy.value as e0_2,
                null,
                0,
                ProgressAnimator(4500, 4500, ProgressUpdateJob(2, null), null),
                3
            )
            f0_2.D(scopeLazy.value as e0_2, null, 0, ProductCollectJob(2, null), 3)
        }

        // Runs on every create, including recreation, so routing happens again after each
        // configuration change.
        b0_2.R(this, AppState.loadingEvents, SplashRouteCoroutine(this, null))
    }
}
