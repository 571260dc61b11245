// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package notifiers
open class Notifier { @JvmField val listeners = ArrayList<Any>(); fun subscribe(listener: Any) { listeners.add(listener) } }
