// Stand-in for library internals that the screens' listeners reach (decompiler names): called members only.
package model
class MenuTitle(val text: String) { fun evaluate(resolver: Any?): Any = text }
class MenuEntry(val title: MenuTitle)
