// Stand-in for the app-rating dialog library: called members only.
package ratingdialog

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ratinglistener.RatingDialogListener

/** Stand-in: title, description, stars and three buttons built from the "data" argument. */
class RatingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val data = requireArguments().getSerializable("data") as RatingDialogData
        val context = requireContext()
        val stars = RatingBar(context).apply {
            numStars = data.numberOfStars
            stepSize = 1f
            rating = data.defaultRating.toFloat()
        }
        val note = TextView(context)
        stars.setOnRatingBarChangeListener { _, rating, _ ->
            note.text = data.noteDescriptions?.getOrNull(rating.toInt() - 1) ?: ""
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = data.description.value })
            addView(stars)
            addView(note)
        }
        val listener = activity as? RatingDialogListener
        // The colors and commentInputEnabled are ignored, and the positive button never passes
        // typed comment text, unlike the rating library, whose dialog can take a comment.
        return AlertDialog.Builder(context)
            .setTitle(data.title.value)
            .setView(content)
            .setPositiveButton(data.positiveButtonText.value) { _, _ -> listener?.onPositiveButtonClicked(stars.rating.toInt(), "") }
            .setNegativeButton(data.negativeButtonText.value) { _, _ -> listener?.onNegativeButtonClicked() }
            .setNeutralButton(data.neutralButtonText.value) { _, _ -> listener?.onNeutralButtonClicked() }
            .create()
    }
}
