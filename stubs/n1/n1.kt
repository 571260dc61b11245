// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package n1
object e_2 { @JvmStatic fun p(a: String?, b: String?, c: String?): String = "$a$b$c" }
