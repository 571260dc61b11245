// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package jc
class i_2(@JvmField val c: Any?)
