// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package adtools
object AdTools {
  /** "123: message" -> (123, "message"); otherwise (0, text). */
  @JvmStatic fun parseError(text: String?): Pair<Int, String> {
    val t = text ?: ""
    val code = t.substringBefore(':', "").trim().toIntOrNull() ?: return Pair(0, t)
    return Pair(code, t.substringAfter(':').trim()) } }
