// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package checks
object Guards { @JvmStatic fun verify(value: Any?) { if (value == null) throw NullPointerException() } }
