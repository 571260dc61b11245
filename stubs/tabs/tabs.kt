// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package tabs
class TabSelectionState { @JvmField var currentPosition: Long = 0L }
