// Stand-in for the app-rating dialog library: called members only.
package ratinglistener

/** Stand-in: the host may override any callback; all default to nothing. */
interface RatingDialogListener {
    fun onPositiveButtonClicked(rate: Int, comment: String) {}
    fun onNegativeButtonClicked() {}
    fun onNeutralButtonClicked() {}
}
