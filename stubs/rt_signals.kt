// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package signals
class SignalsResult(@JvmField val signals: Map<String, Any?>, @JvmField val error: String?)
