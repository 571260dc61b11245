// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package oe
object v1_2 { @JvmField val b: me.g_2 = me.h_2("kotlin.String", emptyArray(), emptyArray(), emptyList()) }
class c0_2(@JvmField val d: List<Annotation>)
