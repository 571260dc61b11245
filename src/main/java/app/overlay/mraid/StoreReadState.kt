// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package app.overlay.mraid

import androidx.appcompat.view.menu.MenuBuilder

/** A menu's builder callback under the names MraidController uses: initForMenu is onMenuModeChange. */
interface StoreReadState : MenuBuilder.Callback {
    fun initForMenu(menu: MenuBuilder)

    override fun onMenuModeChange(menu: MenuBuilder) = initForMenu(menu)
}
