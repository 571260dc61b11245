// Stand-in for ExoPlayer internals (decompiler names): called members only.
package events
class FormatEventInvoker(@JvmField val eventTime: Any?, @JvmField val format: player.TrackFormat, @JvmField val stats: codec.DecoderStats, @JvmField val kind: Int)
