// Stand-in for ExoPlayer internals (decompiler names): called members only.
package video
class VideoEventDispatcher(@JvmField val listener: Any?)
