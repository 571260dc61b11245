/*
 * Inflates the info screen layout and builds its binding after checking that each required child
 * view exists. The views are looked up in a fixed order. missingId is advanced before each lookup,
 * so when a lookup returns null the exception names the first absent view. The card view is
 * checked but is not passed to the binding.
 */
package app.galbevo.common

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.galbevo.guns.databinding.ActivityInfoBinding
import app.galbevo.prison.escape.mod.R

internal class ActivityInfoInflater : (LayoutInflater) -> ActivityInfoBinding {
    override fun invoke(inflater: LayoutInflater): ActivityInfoBinding {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // the returned root itself, for example through setContentView.
        val rootView = inflater.inflate(R.layout.activity_info, null, false)
        // id of the view that is checked next; reported if it is missing
        var missingId = R.id.adViewContainer
        val adViewContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.adViewContainer)
        if (adViewContainer != null) {
            missingId = R.id.button
            val button = ViewBindings.findChildViewById<Button>(rootView, R.id.button)
            if (button != null) {
                missingId = R.id.cardView
                if (ViewBindings.findChildViewById<CardView>(rootView, R.id.cardView) != null) {
                    missingId = R.id.desc
                    val desc = ViewBindings.findChildViewById<TextView>(rootView, R.id.desc)
                    if (desc != null) {
                        missingId = R.id.imageView
                        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView)
                        if (imageView != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                            if (title != null) {
                                // The cast requires the layout's root element to be a
                                // ConstraintLayout; otherwise a ClassCastException is thrown
                                // instead of the missing-view error.
                                return ActivityInfoBinding(
                                    rootView as ConstraintLayout,
                                    adViewContainer,
                                    button,
                                    desc,
                                    imageView,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup failed. getResourceName turns the numeric id
        // into its full resource name, such as package:id/title, for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
