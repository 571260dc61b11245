// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.app

import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import app.overlay.mraid.K

/** Stand-in: a Toolbar's item-click listener on its ActionMenuView; c is the Toolbar. */
class w0_2(@JvmField val c: Any?) : ActionMenuView.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = (c as Toolbar).K?.onMenuItemClick(item) ?: false
}
