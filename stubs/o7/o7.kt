// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package o7
interface b_2 {
    fun F0(arg: Int)
    companion object {
        @JvmStatic fun z(name: String, kind: me.l_2, typeParameters: Array<me.g_2>, builder: (me.a_2) -> Unit): me.g_2 {
            val b = me.a_2()
            builder(b)
            return me.h_2(name, b.names.toTypedArray(), b.descriptors.toTypedArray(), b.b)
        }
    }
}
