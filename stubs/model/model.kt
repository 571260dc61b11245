// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package model
import resolver.ProgressCoroutine
abstract class DivItem
class NestedDivItem(@JvmField val value: Content) : DivItem() { class Content(@JvmField val items: ProgressCoroutine) }
class StateItem(@JvmField val stateId: ProgressCoroutine)
enum class ImageScale { FILL, NO_SCALE, FIT, STRETCH }
enum class KeyboardType { SINGLE_LINE_TEXT, MULTI_LINE_TEXT, PHONE, NUMBER, EMAIL, URI, PASSWORD }
enum class Orientation { HORIZONTAL, VERTICAL }
enum class Visibility { VISIBLE, INVISIBLE, GONE }
