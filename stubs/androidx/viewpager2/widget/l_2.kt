// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.viewpager2.widget

/** Stand-in: ViewPager2's page-aware accessibility provider; e is its pager. */
class l_2(@JvmField val e: ViewPager2)
