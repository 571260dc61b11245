package app.galbevo.common

import android.os.Bundle
import app.galbevo.guns.InfoActivity

/**
 * Sends progress to progressHandler in a Bundle under the key "progress".
 */
suspend fun progressReportCoroutine(activity: InfoActivity, progress: Int) {
    val message = activity.progressHandler.obtainMessage()
    val bundle = Bundle()
    bundle.putInt("progress", progress)
    message.data = bundle
    activity.progressHandler.sendMessage(message)
}
