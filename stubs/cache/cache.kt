// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package cache
class DiskCache
class CacheEditor(@JvmField val cache: DiskCache) { @JvmField var detached = false; fun detach() { detached = true } }
