// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.widget

/** Stand-in: a popup menu holding its item-click listener e. */
class x_2(@JvmField val e: Any?)
