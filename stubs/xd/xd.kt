// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package xd
open class d_2(private val values: Collection<Any?>) { open fun a(x: Any?): Boolean = x in values }
