/*
 * Inflates activity_check and wraps its root and its required button in ActivityCheckBinding.
 */
package app.galbevo.common

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.galbevo.guns.databinding.ActivityCheckBinding
import app.galbevo.prison.escape.mod.R

object CheckBindingInflater : (LayoutInflater) -> ActivityCheckBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCheckBinding {
        // With no parent and attachToRoot false, the returned view is the layout's own root, which
        // is cast to LinearLayout below.
        val root = inflater.inflate(R.layout.activity_check, null, false)
        val button = ViewBindings.findChildViewById<Button>(root, R.id.button)
        // A layout without the button fails here, naming the missing ID, rather than later when
        // the binding is used.
        if (button == null) throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.button))
        return ActivityCheckBinding(root as LinearLayout, button)
    }
}
