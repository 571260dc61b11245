/*
 * Supplies the values of lazy delegates; the index chooses which value is built on first read.
 */
package app.galbevo.common

import android.os.Environment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.Defaults
import kotlinx.coroutines.flow.combine
import monetization.BillingController
import app.ads2.ProductImpl

class LazyValueFactory(private val index: Int) : () -> Any {
    override fun invoke(): Any {
        when(index) {
            // relativeFolder is read at evaluation time, so a null folder yields a path ending in
            // "/null".
            0 -> return Environment.DIRECTORY_DOWNLOADS + "/" + DownloadsHelper.relativeFolder
            1 -> {
                val path = Environment.getExternalStorageDirectory().path
                // Reading downloadsFolder here evaluates index 0 first if it has not been read
                // yet.
                return path + "/" + (DownloadsHelper.downloadsFolder.value as String?)
            }
            2 -> return Defaults.initialValue
            // Emits whenever either flow emits, once both have a value, mapping the latest pair
            // through ReadyStateCheck.
            3 -> return combine(BillingController.holder.instance!!.acknowledgedFlow,
                BillingController.holder.instance!!.product,
                ReadyStateCheck(3, null) as suspend (Boolean, ProductImpl?) -> Boolean
            )
            4 -> return FirebaseRemoteConfig.getInstance()
            else -> return System.currentTimeMillis()
        }
    }
}
