/*
 * Shows an instruction screen with a next button, a banner ad and, while a stored flag allows it,
 * a five-note rating dialog. showDialog builds a progress dialog whose button stays disabled until
 * a running progress job has finished or until progressHandler receives a value of 100. Progress
 * values reach the dialog through messages on the main looper, and onRequestPermissionsResult
 * passes the storage permission answer to DownloadsHelper. The views held in progressBar,
 * progressText and positiveButton exist only after showDialog has run; before that, updateProgress
 * and the handler silently do nothing to them.
 */
package app.galbevo.guns

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActivityCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.galbevo.prison.escape.mod.R
import com.android.billingclient.api.AppExtensions
import app.galbevo.common.ActivityInfoInflater
import app.galbevo.common.BaseBindingActivity
import app.galbevo.common.DownloadsHelper
import app.galbevo.common.showAdContainerCoroutine
import kotlinx.coroutines.Job
import app.galbevo.common.ActionClickListener
import app.galbevo.guns.databinding.ActivityInfoBinding
import dialogs.RatingDialog
import java.io.File
import java.util.ArrayList
import ratingdialog.RatingDialogBuilder
import ratingdialog.RatingDialogFragment
import ratinglistener.RatingDialogListener
import monetization.AdController
import androidx.core.util.Preconditions
import android.os.Handler
import android.os.Looper
import app.galbevo.common.DialogDismissListener
import app.galbevo.common.InstallFlowClickListener

class InfoActivity : BaseBindingActivity<ActivityInfoBinding>(ActivityInfoInflater()), RatingDialogListener {

    var dialog: AlertDialog? = null
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var positiveButton: Button? = null
    /**
     * Exposed as a plain Java field so code outside this class can read and write it directly.
     */
    @JvmField var progress = 0
    /**
     * Checked by showDialog: while this job is still running, the new dialog's button starts
     * disabled.
     */
    var progressJob: Job? = null
    var source: String = ""
    val callback = ActivityCallback(this, 3)
    // Progress messages from progressReportCoroutine; full progress arms the dialog button
    val progressHandler = Handler(Looper.getMainLooper()) { message ->
        val done = message.data.getInt("progress")
        updateProgress(done)
        // Only exactly 100 arms the button, and the install click listener then replaces the one
        // set in showDialog; values such as 99 or 101 only update the bar and text.
        if (done == 100) {
            positiveButton?.isEnabled = true
            positiveButton?.setOnClickListener(InstallFlowClickListener(this, this, 0))
        }
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no inflated binding the screen is left blank and the rating dialog is never built.
        val binding = binding ?: return

        binding.button.apply {
            text = getString(R.string.btn_next)
            setOnClickListener {
                ActionClickListener(this@InfoActivity, 0).onClick(it)
            }
        }
        binding.title.text = getString(R.string.instruction_title)
        binding.desc.text = getString(R.string.instruction_desc)

        source = "S_INFO"
        // The double bang throws if no ad controller has been set, which MyApp does only in the
        // main process.
        AdController.holder.instance!!.showBanner(this, binding.adViewContainer)
        // Collection is tied to this activity's lifecycle, and each emitted loading state updates
        // the ad container.
        AppExtensions.collectOnLifecycle(
            this,
            AdController.holder.instance!!.loadingFlow,
            { showAdContainerCoroutine(binding, it) }
        )

        val preferences = getSharedPreferences("app_rate", Context.MODE_PRIVATE)
        // A missing flag reads as true, so the rating dialog is offered on every creation of this
        // screen until something stores false.
        if (!preferences.getBoolean("app_rate", true)) {
            return
        }
        val ratingBuilder = RatingDialogBuilder()
        val submitText = getString(R.string.submit)
        Preconditions.checkArgument(!TextUtils.isEmpty(submitText), "text cannot be empty")
        val data = ratingBuilder.data
        data.positiveButtonText.setText(submitText)
        val cancelText = getString(R.string.cancel)
        Preconditions.checkArgument(!TextUtils.isEmpty(cancelText), "text cannot be empty")
        data.negativeButtonText.setText(cancelText)
        val laterText = getString(R.string.later)
        Preconditions.checkArgument(!TextUtils.isEmpty(laterText), "text cannot be empty")
        data.neutralButtonText.setText(laterText)
        // Five descriptions, one per note; the next check rejects more than six.
        val noteDescriptions = listOf("1", "2", "3", "4", "5")
        Preconditions.checkArgument(!noteDescriptions.isEmpty(), "list cannot be empty")
        Preconditions.checkArgument(noteDescriptions.size <= 6, "size of the list can be maximally 6")
        data.noteDescriptions = ArrayList(noteDescriptions)
        val numberOfStars = data.numberOfStars
        // This check passes whenever the star count is at least 0, and the default rating then set
        // is 0.
        Preconditions.checkArgument(numberOfStars >= 0, "default rating value should be between 0 and $numberOfStars")
        data.defaultRating = 0
        val titleText = getString(R.string.rate_app)
        Preconditions.checkArgument(!TextUtils.isEmpty(titleText), "title cannot be empty")
        data.title.setText(titleText)
        val descriptionText = getString(R.string.rate_desc)
        Preconditions.checkArgument(!TextUtils.isEmpty(descriptionText), "description cannot be empty")
        data.description.setText(descriptionText)
        data.commentInputEnabled = false
        data.starColor = R.color.colorAccent
        data.noteDescriptionTextColor = R.color.colorPrimary
        data.titleTextColor = R.color.colorPrimaryDark
        data.descriptionTextColor = R.color.colorPrimary
        data.commentTextColor = R.color.colorPrimaryDark
        // Built here only so its target fragment and request code can be copied onto the fragment
        // that is actually shown.
        val ratingDialog = RatingDialog(this, data)

        val ratingFragment = RatingDialogFragment()
        val arguments = Bundle()
        arguments.putSerializable("data", data)
        ratingFragment.arguments = arguments
        val targetFragment = ratingDialog.targetFragment as Fragment?
        if (targetFragment != null) {
            ratingFragment.setTargetFragment(targetFragment, ratingDialog.requestCode)
        }
        // Shown under an empty tag, so a second dialog can appear if onCreate runs again, for
        // example after rotation.
        ratingFragment.show(supportFragmentManager, "")
    }

    var file: File? = null

    /**
     * Builds and shows a progress dialog titled title, storing its bar, text and button in the
     * fields, or throws naming the first required view missing from the layout.
     */
    fun showDialog(title: String) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.progress_dialog_layout, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.dialog_button
        val dialogButton = ViewBindings.findChildViewById<Button>(view, R.id.dialog_button)
        if (dialogButton != null) {
            missingId = R.id.dialog_desc
            val dialogDesc = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_desc)
            if (dialogDesc != null) {
                missingId = R.id.dialog_progressBar
                val dialogProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.dialog_progressBar)
                if (dialogProgressBar != null) {
                    missingId = R.id.dialog_title
                    val dialogTitle = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_title)
                    if (dialogTitle != null) {
                        val root = view as LinearLayout
                        progressText = dialogDesc
                        progressBar = dialogProgressBar
                        positiveButton = dialogButton
                        dialogTitle.text = title
                        positiveButton?.text = title
                        progressBar?.max = 100
                        updateProgress(0)
                        // Enabled when there is no job or the job has completed: a null job gives
                        // null, which is not false, so the button is on; a running job gives
                        // false, so it is off.
                        positiveButton?.isEnabled = progressJob?.isCompleted != false
                        positiveButton?.setOnClickListener {
                            ActionClickListener(this, 5).onClick(it)
                        }
                        builder.setView(root)
                        // On dismissal the listener runs first, then the reference is dropped so a
                        // later showDialog creates a fresh dialog, and the result is set to OK.
                        builder.setOnDismissListener {
                            DialogDismissListener(this, 0).onDismiss(it)
                            dialog = null
                            setResult(Activity.RESULT_OK)

                        }
                        dialog = builder.create()
                        dialog?.show()
                        return
                    }
                }
            }
        }
        // Reached only when a lookup above failed, and missingId then holds the id of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the storage answer on to the save that waits for it.
        if (requestCode == 101) DownloadsHelper.permissionAnswer.complete(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    /**
     * Fills the progress string resource's format placeholder with downloaded and moves the bar,
     * whose max showDialog sets to 100.
     */
    fun updateProgress(downloaded: Int) {
        progressText?.text = getString(R.string.progress).format(downloaded)
        progressBar?.progress = downloaded
    }
}
