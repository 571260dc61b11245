/*
 * Handles taps on InfoActivity's button and picks the work by the action number. Actions 0 and 1
 * show an interstitial whose callback is DownloadStepCallback step 0 or 2. Action 2 rebinds the
 * button to action 3, which opens the copied file in one fixed app through a chooser. Action 4
 * shows the download dialog. Any other number disables both buttons, shows an interstitial and
 * starts a progress animation.
 */
package app.galbevo.common

import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import monetization.AdController
import app.galbevo.guns.InfoActivity
import app.galbevo.prison.escape.mod.R
import kotlinx.coroutines.launch

internal class ActionClickListener(
    private val activity: InfoActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AdController.holder.instance!!.showInterstitial(activity, DownloadStepCallback(activity, 0))
            }

            1 -> {
                AdController.holder.instance!!.showInterstitial(activity, DownloadStepCallback(activity, 2))
            }

            2 -> {
                val binding = activity.binding

                // Nothing visible changes here; the next tap on the same button runs action 3, so
                // opening the file takes a second tap.
                binding?.button?.setOnClickListener(ActionClickListener(activity, 3))
            }

            3 -> {
                val file = activity.file
                if (file != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The authority string must match a FileProvider declared for this package,
                    // and the file must lie under a path that provider exposes, or getUriForFile
                    // throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "app.galbevo.prison.escape.mod.provider",
                        file
                    )
                    intent.setType(".mcpack")
                    // Without this flag the receiving app cannot read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.setDataAndType(
                        uri,
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(
                                MimeTypeMap.getFileExtensionFromUrl(
                                    uri.toString()
                                )
                            )
                    )
                    intent.setPackage("com.mojang.minecraftpe")
                    val chooser = Intent.createChooser(intent, "Open")
                    activity.startActivity(chooser)
                }
            }

            4 -> {
                activity.showDialog(activity.getString(R.string.download_title))
            }

            else -> {
                activity.positiveButton?.isEnabled = false
                val binding = activity.binding
                binding?.button?.isEnabled = false
                AdController.holder.instance!!.showInterstitial(activity) { BillingActionHandler(2)(it) }

                // The job is stored on the activity so it can be cancelled later, and
                // lifecycleScope also cancels it when the activity is destroyed. Each progress
                // value is passed on to progressReportCoroutine.
                activity.progressJob =
                    activity.lifecycleScope.launch { ProgressAnimator(10000, 0) { progress -> progressReportCoroutine(activity, progress) }.run() }
            }
        }
    }
}
