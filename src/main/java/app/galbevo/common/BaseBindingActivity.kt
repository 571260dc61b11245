/*
 * Base activity that builds its view binding in onCreate with the constructor's inflater and uses
 * the binding's root as the content view. It clears the binding in onDestroy so the views are not
 * held after the activity is destroyed, and asks the ad controller to resize the banner on each
 * configuration change.
 */
package app.galbevo.common

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import monetization.AdController

abstract class BaseBindingActivity<TBinding : ViewBinding>(
    val bindingInflater: (LayoutInflater) -> TBinding
) : AppCompatActivity() {

    /**
     * Null before onCreate and after onDestroy, so subclasses reach views through safe calls.
     */
    var binding: TBinding? = null

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The !! throws if AdController has no instance when the configuration changes.
        AdController.holder.instance!!.updateBannerSize(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = getLayoutInflater()
        val newBinding = bindingInflater.invoke(layoutInflater)
        binding = newBinding
        setContentView(newBinding.root)
    }

    final override fun onDestroy() {
        binding = null

        super.onDestroy()
    }

}
