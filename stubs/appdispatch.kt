// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package app.dispatch
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.metadataLoaderOf
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
/** emoji2's font request loader of [config]: loads on the executor set here. */
class FontMetadataLoader(private val config: FontRequestEmojiCompatConfig) {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null
    fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        synchronized(lock) { executor }?.let { config.setLoadingExecutor(it) }
        metadataLoaderOf(config).load(callback)
    }
}
class ExecutorLoadCallback(private val callback: EmojiCompat.MetadataRepoLoaderCallback, private val executor: ThreadPoolExecutor) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) { try { callback.onLoaded(metadataRepo) } finally { executor.shutdown() } }
    override fun onFailed(throwable: Throwable?) { try { callback.onFailed(throwable) } finally { executor.shutdown() } }
}
