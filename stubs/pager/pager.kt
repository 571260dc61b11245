// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package pager
open class TabsViewPager(context: android.content.Context) : androidx.viewpager.widget.ViewPager(context)
