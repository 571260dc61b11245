package com.android.billingclient.api

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.galbevo.common.LifecycleFlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The app's own helpers; the imports place them in this package. */
object AppExtensions {
    /** Collects flow into collector while owner is at least STARTED; the job ends with the owner. */
    @Suppress("UNCHECKED_CAST")
    fun <T> collectOnLifecycle(owner: LifecycleOwner, flow: Flow<T>, collector: suspend (T) -> Unit): Job =
        owner.lifecycleScope.launch { LifecycleFlowCollector(owner, flow, collector as suspend (Any?) -> Unit).run() }

    /** A started request queue for the app check. */
    fun newRequestQueue(context: Context): toolbox.RequestQueue = toolbox.RequestQueue().apply { start() }

    /** Opens url in a browser; false when nothing can open it. */
    fun openUrl(context: Context, url: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
