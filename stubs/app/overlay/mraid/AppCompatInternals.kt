// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package app.overlay.mraid

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

// Stand-in: appcompat's menu fields under the obfuscated names MraidController reads, found by their
// AndroidX names (appcompat 1.3 has no menu host: its provider list is then empty).
private fun Any.field(name: String): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }.get(this)
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    return null
}

internal class MenuProviders(@JvmField val b: List<*>)

internal val ActionMenuView.menuBuilderCallback: MenuBuilder.Callback? get() = field("mMenuBuilderCallback") as MenuBuilder.Callback?
internal val ActionMenuView.C: ActionMenuView.OnMenuItemClickListener? get() = field("mOnMenuItemClickListener") as ActionMenuView.OnMenuItemClickListener?
internal val ActionMenuView.v: ActionMenuView get() = this
internal fun ActionMenuView.k(): Boolean = isOverflowMenuShowing
internal val Toolbar.b: ActionMenuView get() = field("mMenuView") as ActionMenuView
internal val Toolbar.I: MenuProviders get() = MenuProviders(field("mMenuHostHelper")?.field("mMenuProviders") as List<*>? ?: emptyList<Any>())
internal val Toolbar.K: Toolbar.OnMenuItemClickListener? get() = field("mOnMenuItemClickListener") as Toolbar.OnMenuItemClickListener?
internal val Toolbar.Q: MenuBuilder.Callback? get() = field("mMenuBuilderCallback") as MenuBuilder.Callback?
internal fun MenuBuilder.Callback.initForMenu(menu: MenuBuilder) = onMenuModeChange(menu)
