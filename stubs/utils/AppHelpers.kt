// Stand-in for library internals that the screens' listeners reach (decompiler names): called members only.
package utils
object AppHelpers { fun applySelection(view: Any?, selection: Any?) {} }
