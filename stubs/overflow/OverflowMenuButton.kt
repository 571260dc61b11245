// Stand-in for library internals that the screens' listeners reach (decompiler names): called members only.
package overflow
class OverflowMenuButton { var menuSource: Any? = null }
