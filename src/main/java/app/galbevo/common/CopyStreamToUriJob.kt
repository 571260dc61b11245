/*
 * Copies an input stream into a new MediaStore download entry and reports progress as it goes. The
 * entry and its path come from DownloadsHelper.createDownloadUri. Bytes are written in 100-byte
 * chunks and summed in a LongRef supplied by the caller. After each chunk that total is passed
 * with limitSize to onProgress.
 */
package app.galbevo.common

import android.app.Activity
import android.net.Uri
import kotlin.jvm.internal.Ref
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.isActive

class CopyStreamToUriJob(private val activity: Activity,
                         private val fileName: String,
                         private val mime: String,
                         private val inputStream: InputStream,
                         private val byteCounter: Ref.LongRef,
                         private val onProgress: suspend (Long, Long) -> Unit,
                         private val limitSize: Long) {
    suspend fun run(): String? {
        var uri: Uri? = null
        var out: OutputStream? = null
        try {
            val pair = DownloadsHelper.createDownloadUri(activity, fileName, mime) ?: throw Exception("URI Output Null")
            uri = pair.first
            out = activity.getContentResolver().openOutputStream(uri) ?: throw Exception("OutputStream Null")
            var outLength: Int
            val buffer = ByteArray(100)
            outLength = inputStream.read(buffer)
            // The loop ends at end of stream, when read returns -1, or when the coroutine is
            // cancelled. For example, 250 bytes are read as 100, 100 and 50, reporting 100, 200
            // and 250 before the final (limitSize, limitSize).
            while (outLength >= 0 && kotlin.coroutines.coroutineContext.isActive) {
                out.write(buffer, 0, outLength)
                // Progress is counted in bytes written
                byteCounter.element += outLength
                outLength = inputStream.read(buffer)
                onProgress(byteCounter.element, limitSize)
            }
            onProgress(limitSize, limitSize)
            out.close()
            // A copy cancelled during the loop returns null instead of the path.
            if (!kotlin.coroutines.coroutineContext.isActive) return null
            return pair.second
        } catch (e: Exception) {
            // A failed copy closes its stream and removes its partial entry.
            runCatching { out?.close() }
            uri?.let { activity.contentResolver.delete(it, null, null) }
            return null
        }
    }
}
