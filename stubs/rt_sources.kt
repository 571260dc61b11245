// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package sources
open class EventSource { @JvmField val listeners = ArrayList<Any>(); fun subscribe(listener: Any) { listeners.add(listener) } }
