// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package callbacks
class CallbackWrapper(@JvmField val owner: Any?, @JvmField val kind: Int)
