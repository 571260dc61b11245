// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package me
interface g_2 { fun h(): String; val annotations: List<Annotation> }
class h_2(private val name: String, @JvmField val f: Array<String>, @JvmField val g: Array<g_2>, override val annotations: List<Annotation>) : g_2 {
    override fun h(): String = name
}
class a_2 {
    @JvmField var b: List<Annotation> = emptyList()
    @JvmField val names = ArrayList<String>()
    @JvmField val descriptors = ArrayList<g_2>()
    companion object {
        @JvmStatic fun a(builder: a_2, name: String, descriptor: g_2) { builder.names += name; builder.descriptors += descriptor }
    }
}
class l_2 private constructor(@JvmField val name: String) { companion object { @JvmField val a = l_2("CONTEXTUAL") } }
object k_2 { @JvmField val g: (a_2) -> Unit = {} }
