/*
 * Runs as the showInterstitial callback after an interstitial closes, and acts on the step it was
 * built with. Step 0 pages through the content_title and content_desc arrays, one entry per call.
 * Once activity.progress reaches the number of titles, step 0 switches the screen to the download
 * state instead. Steps 1 and 2 show the install dialog and the check dialog.
 */
package app.galbevo.common

import android.view.View
import app.galbevo.guns.InfoActivity
import app.galbevo.prison.escape.mod.R

internal class DownloadStepCallback(
    private val activity: InfoActivity,
    private val step: Int
) : (Any?) -> Unit {
    override fun invoke(wasShown: Any?) {
        val shown = wasShown as Boolean
        when (step) {
            0 -> {
                val binding = activity.binding
                if (binding != null) {
                    val titles = activity.resources.getStringArray(R.array.content_title)
                    // progress counts the pages already shown. With three titles, the calls at
                    // progress 0, 1 and 2 each show a page, and the fourth call, at progress 3,
                    // switches to the download state.
                    if (activity.progress == titles.size) {
                        binding.title.text = activity.getString(R.string.download_title)
                        binding.desc.text = activity.getString(R.string.download_desc)
                        binding.imageView.visibility = View.GONE
                        binding.button.text = activity.getString(R.string.btn_download)
                        binding.button.setOnClickListener(
                            ActionClickListener(
                                activity,
                                4
                            )
                        )
                        activity.source = "S_DOWNLOAD"
                    } else {
                        val descs = activity.resources.getStringArray(R.array.content_desc)
                        binding.title.text = titles.getOrNull(activity.progress)
                        binding.desc.text = descs.getOrNull(activity.progress)

                        // Drawables are expected to be named p0, p1 and so on; getIdentifier
                        // returns 0 for a name that does not exist.
                        val drawableId = activity.resources.getIdentifier(
                            "p" + activity.progress,
                            "drawable",
                            activity.packageName
                        )

                        binding.imageView.setImageResource(drawableId)

                        activity.progress++
                    }
                }
            }

            1 -> {
                activity.showDialog(activity.getString(R.string.install_title))
            }

            else -> {
                activity.showDialog(activity.getString(R.string.check_title))
            }
        }
    }
}
