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
     * typed as Activity for AdController.show.
     */
    private val activity: Activity = activity

    override fun onClick(lambdaParam: View) {
        // Step 0 advances the screen state; any other step shows an ad whose callback opens the
        // install dialog.
        when (step) {
            0 -> {
                val lambda = this
                AdController.holder.instance!!.showInterstitial(lambda.activity) { BillingActionHandler(2)(it) }
                lambda.infoActivity.dialog?.dismiss()

                val binding = lambda.infoActivity.binding
                // Each branch rewires the button and moves source one state on: S_DOWNLOAD to
                // S_INSTALL to S_CHECK to S_RUN. For S_RUN or an unknown value, only the ad and
                // the dialog dismissal happen.
                when (lambda.infoActivity.source) {
                    "S_DOWNLOAD" -> {
                        binding?.title?.text = lambda.infoActivity.getString(R.string.install_title)
                        binding?.desc?.text = lambda.infoActivity.getString(R.string.install_desc)
                        binding?.button?.text = lambda.infoActivity.getString(R.string.btn_install)
                        binding?.button?.setOnClickListener(
                            InstallFlowClickListener(
                                lambda.infoActivity,
                                lambda.infoActivity,
                                1
                            )
                        )
                        lambda.infoActivity.source = "S_INSTALL"
                    }

                    "S_CHECK" -> {
                        binding?.title?.text = lambda.infoActivity.getString(R.string.run_title)
                        // file is set by the copy started in the S_INSTALL branch, so the path is
                        // null if that copy has not finished.
                        binding?.desc?.text = lambda.infoActivity.getString(R.string.run_desc, lambda.infoActivity.file?.path)
                        binding?.button?.text = lambda.infoActivity.getString(R.string.btn_run)
                        binding?.button?.setOnClickListener(
                            ActionClickListener(
                                lambda.infoActivity,
                                2
                            )
                        )
                        lambda.infoActivity.source = "S_RUN"
                    }

                    "S_INSTALL" -> {
                        binding?.title?.text = lambda.infoActivity.getString(R.string.check_title)
                        binding?.desc?.text = lambda.infoActivity.getString(R.string.check_desc)
                        binding?.button?.text = lambda.infoActivity.getString(R.string.btn_check)
                        binding?.button?.setOnClickListener(
                            ActionClickListener(
                                lambda.infoActivity,
                                1
                            )
                        )

                        // This scope is not tied to the activity lifecycle, so the copy keeps
                        // running after the activity is destroyed.
                        CoroutineScope(Dispatchers.IO).launch { copyAssetsCoroutine(lambda.infoActivity) }

                        // Set at once, without waiting for the copy launched above.
                        lambda.infoActivity.source = "S_CHECK"
                    }
                }
            }
            else -> {
                val lambda = this
                AdController.holder.instance!!.showInterstitial(lambda.activity, DownloadStepCallback(lambda.infoActivity, 1))
            }
        }
    }
}
