// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ke
class h_2(permits: Int) {
    @JvmField val semaphore = kotlinx.coroutines.sync.Semaphore(permits)
    fun b() = semaphore.release()
}
