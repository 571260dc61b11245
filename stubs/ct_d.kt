// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package d
class e_2(@JvmField val a: Callback?) { fun interface Callback { fun a(result: Any?) } }
