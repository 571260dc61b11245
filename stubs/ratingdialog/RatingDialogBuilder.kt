// Stand-in for the app-rating dialog library: called members only.
package ratingdialog

import java.io.Serializable

/** Stand-in for a rating-dialog library's builder: only the settings InfoActivity fills. */
class RatingDialogBuilder {
    val data = RatingDialogData()
}

/** A text setting the dialog shows; kept as a String so the data stays Serializable. */
class TextSetting : Serializable {
    var value: String? = null
        private set
    fun setText(text: String) { value = text }
}

class RatingDialogData : Serializable {
    val positiveButtonText = TextSetting()
    val negativeButtonText = TextSetting()
    val neutralButtonText = TextSetting()
    val title = TextSetting()
    val description = TextSetting()
    var noteDescriptions: ArrayList<String>? = null
    var numberOfStars = 5
    var defaultRating = 0
    var commentInputEnabled = true
    var starColor = 0
    var noteDescriptionTextColor = 0
    var titleTextColor = 0
    var descriptionTextColor = 0
    var commentTextColor = 0
}
