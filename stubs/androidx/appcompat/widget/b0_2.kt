// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.widget

import com.velvovik.mediation.Adapter
import mediation.Mediation

/** Stand-in (shared with ProgressCoroutine's area): adapter lookup and the secondary-process manager. */
class b0_2(@JvmField val id: String, @JvmField val networks: Int) : Mediation {
    private val listeners = ArrayList<Any>()
    override fun events(): MutableList<Any> = listeners

    companion object {
        @JvmStatic
        fun t(network: String): Adapter = Class.forName("com.velvovik.adapters." + network.lowercase() + "." + network + "Adapter").newInstance() as Adapter
        @JvmStatic
        fun x(network: String): String = ".$network"
    }
}
