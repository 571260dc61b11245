// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package storage
enum class InsertCallback { DEFAULT }
class InsertRawJsonsStatement(@JvmField val rawJsons: List<Any?>, @JvmField val callback: InsertCallback)
