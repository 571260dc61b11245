// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.app

/** Stand-in for an obfuscated callback object InfoActivity keeps but never calls. */
class ActivityCallback(val target: Any?, val kind: Int)
