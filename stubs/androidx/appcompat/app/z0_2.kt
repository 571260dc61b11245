// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.app

import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.Toolbar

/** Stand-in: an action bar's Toolbar item-click listener; a.b is the window callback. */
class z0_2(@JvmField val a: Bar) : Toolbar.OnMenuItemClickListener {
    class Bar(@JvmField val b: Window.Callback)

    override fun onMenuItemClick(item: MenuItem): Boolean = a.b.onMenuItemSelected(0, item)
}
