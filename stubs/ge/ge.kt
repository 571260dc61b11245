// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ge
object c_2 { @JvmField val b: Any = Any() }
