/*
 * Saves streams as MediaStore entries in the folder named by relativeFolder under the Download
 * directory. saveFile first asks for storage permission below Android R and runs ClearCacheJob. It
 * then builds a unique file name and runs CopyStreamToUriJob on the IO dispatcher. That job calls
 * createDownloadUri, which deletes earlier entries of the same MIME type before inserting the new
 * one.
 */
package app.galbevo.common

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import app.galbevo.guns.InfoActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import java.io.InputStream

object DownloadsHelper {
    /**
     * This must be set before downloadsFolder is first read, because that lazy value builds
     * DIRECTORY_DOWNLOADS + "/" + relativeFolder once and keeps it. A null value becomes the text
     * "null" in the path.
     */
    var relativeFolder: String? = null
    val downloadsFolder = lazy(LazyValueFactory(0))
    /**
     * Holds the external storage root plus downloadsFolder; reading it also fixes downloadsFolder.
     */
    @JvmField val externalFolder = lazy(LazyValueFactory(1))

    private var permissionRequested = false;
    /** Completed with whether the storage permission was granted. */
    var permissionAnswer = CompletableDeferred<Boolean>()
    /**
     * Returns the new entry's content Uri with the absolute path it stands for, or null when
     * insert fails. Android Q and later file entries by RELATIVE_PATH, while older versions need
     * the full path in DATA.
     */
    fun createDownloadUri(activity: Activity, fileName: String, mimeType: String): Pair<Uri, String>? {
        val contentResolver = activity.contentResolver
        val values = ContentValues()
        val path = Environment.getExternalStorageDirectory().path
        val fullDirPath = "$path/${downloadsFolder.value as String?}/$fileName"
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, downloadsFolder.value as String?)
        } else {
            values.put(MediaStore.MediaColumns.DATA, fullDirPath)
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

        var collection: Uri
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        } else {
            val volume =  "external"
            collection = MediaStore.Files.getContentUri(volume)
        }
        // Removes earlier entries of the same MIME type in the app's folder before inserting the
        // new one; MediaStore keeps RELATIVE_PATH with a trailing slash.
        val (folderColumn, folderPath) = if (SDK_INT >= Build.VERSION_CODES.Q) MediaStore.MediaColumns.RELATIVE_PATH to "${downloadsFolder.value}/" else MediaStore.MediaColumns.DATA to "$path/${downloadsFolder.value}/%"
        // On Q and later the pattern has no wildcard, so only entries whose RELATIVE_PATH equals
        // the folder match. Before Q the trailing % matches every DATA path under the folder,
        // sub-folders included.
        contentResolver.delete(collection, MediaStore.MediaColumns.MIME_TYPE + " = ? AND " + folderColumn + " LIKE ?", arrayOf(mimeType, folderPath) )
        val uri = contentResolver.insert(collection, values)
        // The second value is the absolute path even on Q and later, where it is not what was
        // stored in the entry.
        return if (uri == null) null else Pair(uri, fullDirPath)
    }

    suspend fun saveFile(activity: InfoActivity?,
                         limitSize: Long,
                         inputStream: InputStream,
                         name: String,
                         mime: String,
                         onProgress: suspend (Long, Long) -> Unit): String? {
        if (activity == null) return null
        // The flag is set first, so the permission request and cache clearing run only on the
        // first save, and again after the user refuses the permission.
        if (!permissionRequested) {
            permissionRequested = true
            if (SDK_INT < Build.VERSION_CODES.R) {
                permissionAnswer = CompletableDeferred()
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"), 101)
                // The copy waits for the user's answer, which InfoActivity hands on.
                if (!permissionAnswer.await()) permissionRequested = false
            }
            // The IO job is joined, so copying starts only after ClearCacheJob finishes.
            CoroutineScope(Dispatchers.IO).launch(block = ClearCacheJob(2, null) as suspend CoroutineScope.() -> Unit).join()
        }
        val scope = CoroutineScope(coroutineContext)
        // For name "a b.c", dots and then spaces are removed, giving "abc", so the file becomes
        // <nanoTime>abc.<mime>. The nanoTime prefix keeps repeated names apart.
        val fileName = "${System.nanoTime()}${name.replace(".","").replace(" ","")}.${mime}"

        // The copy runs on the IO dispatcher as a child of the caller's context, and the path or
        // null resumes this function. Cancelling the caller therefore also stops the copy loop.
        val path = suspendCoroutine<String?> { continuation ->
            scope.launch(Dispatchers.IO) {
                continuation.resume(
                    CopyStreamToUriJob(activity, fileName, mime, inputStream, Ref.LongRef(), onProgress, limitSize).run()
                )
            }
        }
        return path
    }

}
