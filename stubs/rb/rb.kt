// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package rb
open class r_2(private val name: String) { fun b(): String = name }
