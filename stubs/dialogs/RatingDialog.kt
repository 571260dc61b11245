// Stand-in for the app-rating dialog library: called members only.
package dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ratingdialog.RatingDialogData

/** Stand-in: holds what the fragment is shown for; no target fragment unless one is set. */
class RatingDialog(val activity: FragmentActivity, val data: RatingDialogData) {
    var targetFragment: Fragment? = null
    var requestCode = 0
}
