/*
 * Shows or hides the whole included premium banner; GONE also removes the space it takes in the
 * layout.
 */
package app.galbevo.common

import android.view.View
import app.galbevo.guns.databinding.ActivityMainBinding

suspend fun toggleVisibilityCoroutine(binding: ActivityMainBinding, visible: Boolean) {
    binding.premiumBannerInclude.root.visibility = if (visible) View.VISIBLE else View.GONE
}
