// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package app.dispatch
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
class FontMetadataLoader {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null
    fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        val ex = synchronized(lock) { executor } ?: Executor { it.run() }
        ex.execute { callback.onFailed(IllegalStateException("No emoji font loader in this build")) }
    }
}
class ExecutorLoadCallback(private val callback: EmojiCompat.MetadataRepoLoaderCallback, private val executor: ThreadPoolExecutor) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) { try { callback.onLoaded(metadataRepo) } finally { executor.shutdown() } }
    override fun onFailed(throwable: Throwable?) { try { callback.onFailed(throwable) } finally { executor.shutdown() } }
}
