// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ad
enum class gk { FILL, NO_SCALE, FIT, STRETCH }
