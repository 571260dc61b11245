/*
 * Copies every file in the data asset folder to storage and keeps the last saved file on the
 * activity.
 */
package app.galbevo.common

import app.galbevo.guns.InfoActivity
import java.io.File

suspend fun copyAssetsCoroutine(activity: InfoActivity) {
    val names = activity.assets.list("data") ?: return
    var progressDone = 0

    for (name in names) {
        progressDone += 1

        val path = "data/$name"
        // For pack.mcpack the extension is mcpack and the clean name is pack; lastOrNull never
        // gives null here, because split always returns at least one element.
        val fileResult = name.split(".").lastOrNull() ?: "mcpack"
        val cleanName = name.replace(".$fileResult", "")

        val inputStream = activity.assets.open(path)
        val fullPath = DownloadsHelper.saveFile(
            activity,
            20971520L, // 20 MB
            inputStream,
            cleanName,
            fileResult,
            DownloadProgressJob(activity, null) as suspend (Long, Long) -> Unit
        )

        if (fullPath != null) activity.file = File(fullPath)
        inputStream.close()
    }
}
