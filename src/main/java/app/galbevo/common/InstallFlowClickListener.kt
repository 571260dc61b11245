/*
 * Drives the info screen through states kept as a string in infoActivity.source. Step 0 shows an
 * interstitial, dismisses the dialog and advances S_DOWNLOAD to S_INSTALL, S_INSTALL to S_CHECK
 * and S_CHECK to S_RUN, rebinding the button at each change. Any other step shows an interstitial
 * whose callback opens the install dialog. Entering S_CHECK also starts the asset copy in the
 * background.
 */
package app.galbevo.common

import android.app.Activity
import android.view.View
import monetization.AdController
import app.galbevo.guns.InfoActivity
import app.galbevo.prison.escape.mod.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Moves InfoActivity through its download, install, check and run states. */
internal class InstallFlowClickListener(
    activity: InfoActivity,
    private val infoActivity: InfoActivity,
    private val step: Int
) : View.OnClickListener {
    /**
     * Both constructor arguments receive the same InfoActivity at the call shown; this copy is
     * typed as Activity for AdController.showInterstitial.
     */
    private val activity: Activity = activity

    override fun onClick(view: View) {
        when (step) {
            0 -> {
                AdController.holder.instance!!.showInterstitial(activity) { BillingActionHandler(2)(it) }
                infoActivity.dialog?.dismiss()

                val binding = infoActivity.binding
                // A source value not listed here, such as S_RUN, leaves the screen unchanged.
                when (infoActivity.source) {
                    "S_DOWNLOAD" -> {
                        binding?.title?.text = infoActivity.getString(R.string.install_title)
                        binding?.desc?.text = infoActivity.getString(R.string.install_desc)
                        binding?.button?.text = infoActivity.getString(R.string.btn_install)
                        binding?.button?.setOnClickListener(
                            InstallFlowClickListener(
                                infoActivity,
                                infoActivity,
                                1
                            )
                        )
                        infoActivity.source = "S_INSTALL"
                    }

                    "S_CHECK" -> {
                        binding?.title?.text = infoActivity.getString(R.string.run_title)
                        // run_desc takes the copied file's path as a format argument, and that
                        // path is null until copyAssetsCoroutine has saved a file.
                        binding?.desc?.text = infoActivity.getString(R.string.run_desc, infoActivity.file?.path)
                        binding?.button?.text = infoActivity.getString(R.string.btn_run)
                        binding?.button?.setOnClickListener(
                            ActionClickListener(
                                infoActivity,
                                2
                            )
                        )
                        infoActivity.source = "S_RUN"
                    }

                    "S_INSTALL" -> {
                        binding?.title?.text = infoActivity.getString(R.string.check_title)
                        binding?.desc?.text = infoActivity.getString(R.string.check_desc)
                        binding?.button?.text = infoActivity.getString(R.string.btn_check)
                        binding?.button?.setOnClickListener(
                            ActionClickListener(
                                infoActivity,
                                1
                            )
                        )

                        // The copy runs on the IO dispatcher in a scope that is not tied to the
                        // activity lifecycle, so it keeps running, and keeps its reference to the
                        // activity, after the activity finishes.
                        CoroutineScope(Dispatchers.IO).launch { copyAssetsCoroutine(infoActivity) }

                        infoActivity.source = "S_CHECK"
                    }
                }
            }
            else -> {
                // This branch is reached from the button bound at S_DOWNLOAD with step 1.
                AdController.holder.instance!!.showInterstitial(activity, DownloadStepCallback(infoActivity, 1))
            }
        }
    }
}
