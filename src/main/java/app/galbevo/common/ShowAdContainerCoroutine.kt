/*
 * Makes the info screen's ad container visible, whatever value attach has.
 */
package app.galbevo.common

import android.view.View
import app.galbevo.guns.databinding.ActivityInfoBinding

suspend fun showAdContainerCoroutine(binding: ActivityInfoBinding, attach: Boolean) {
    binding.adViewContainer.visibility = View.VISIBLE
}
