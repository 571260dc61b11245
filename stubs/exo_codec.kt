// Stand-in for ExoPlayer internals (decompiler names): called members only.
package codec
class DecoderStats
