// Stand-in for library internals that the screens' listeners reach (decompiler names): called members only.
package actions
import android.view.MenuItem
import android.view.View
import model.MenuEntry
class MenuContext(val view: View, val resolver: Any?)
class MenuActions(val context: MenuContext, val items: List<MenuEntry>, val handler: Any?)
class MenuItemClickListener(val view: View, val entry: MenuEntry, val resolver: Any?, val handler: Any?, val index: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = false
}
