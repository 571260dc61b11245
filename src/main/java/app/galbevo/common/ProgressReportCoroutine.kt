package app.galbevo.common

import android.os.Bundle
import app.galbevo.guns.InfoActivity

/**
 * Sends curr to dismissListener in a Bundle under the key "progress".
 */
suspend fun progressReportCoroutine(activity: InfoActivity, curr: Int) {
    val message = activity.dismissListener.obtainMessage()
    val bundle = Bundle()
    bundle.putInt("progress", curr)
    message.data = bundle
    activity.dismissListener.sendMessage(message)
}
