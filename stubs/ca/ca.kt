// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ca
class a_2(@JvmField val a: Any?)
