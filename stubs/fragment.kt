// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.fragment.app
class d_2(@JvmField val c: Any?)
class n_2(@JvmField val b: Any?)
