// Stand-in for ExoPlayer internals (decompiler names): called members only.
package player
class TrackFormat(@JvmField val mimeType: String?)
class ListenerHolder(@JvmField val analytics: Any?)
class SourceRegistry(@JvmField val analyticsCollector: Any?)
class PlayerCallbacks(@JvmField val owner: Owner) {
  class Owner(@JvmField val analyticsCollector: Any?) { @JvmField var videoFormat: TrackFormat? = null } }
