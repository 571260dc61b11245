/*
 * Inflates the splash layout with no parent and wraps its root in the splash binding. The cast
 * throws if the root is not a LinearLayout.
 */
package app.galbevo.common

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.galbevo.guns.databinding.ActivitySplashBinding
import app.galbevo.prison.escape.mod.R

object SplashBindingInflater : (LayoutInflater) -> ActivitySplashBinding {

    override fun invoke(inflater: LayoutInflater): ActivitySplashBinding {
        val view = inflater.inflate(R.layout.activity_splash, null, false)
            ?: throw NullPointerException("rootView")
        return ActivitySplashBinding(view as LinearLayout)
    }
}
