/*
 * Packs a type code and three untyped slots (target, holder, payload) into a Runnable, so one
 * class can be posted to handlers or executors for many unrelated jobs: typeface callbacks, result
 * delivery across threads, WorkManager start and result handling, constraint tracking, billing
 * calls, network response delivery, signals reporting, subscriptions and a slider tick check.
 * run() switches on type and casts each slot to the type that branch expects, so whoever builds a
 * task must fill the slots to match the code it chooses. Some branches create further RunnableTask
 * instances, as when a computed value is posted back through a Handler for delivery.
 */
package app.tasks

import app.ads2.AnalyticsTracker
import android.content.ComponentName
import android.graphics.Typeface
import android.os.Handler
import android.os.IBinder
import android.view.View
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import app.galbevo.guns.check.CheckModel
import callbacks.CallbackWrapper
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.o0_2
import com.android.billingclient.api.s_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.common.util.concurrent.ListenableFuture as WorkFuture
import config.CheckConfig
import androidx.core.util.Consumer as ResultConsumer
import core.AdHolder
import core.ResultListener
import core.WorkerWrapper
import fonts.TypefaceCallback
import functions.WidthCallback
import androidx.work.impl.utils.futures.SettableFuture as FutureResult
import items.TargetItem
import kotlin.jvm.internal.Ref
import media.MediaInfo
import mediation.SignalsCallback
import net.Request
import net.Response
import notifiers.Notifier
import org.json.JSONObject
import presenters.Presenter
import publishers.Publisher
import app.core.Analytics
import requests.Dispatcher
import scheduling.WorkTracker
import android.content.ServiceConnection as ServiceConnectionHandler
import signals.SignalsResult
import sliders.SliderHolder
import sources.EventSource
import text.TypefaceHolder
import views.ViewBinder
import widgets.TickSlider
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * The meaning of target, holder and payload depends entirely on type; a mismatched slot fails with
 * a cast exception only when run() executes, not at construction.
 */
class RunnableTask(
    @JvmField val target: Any?,
    @JvmField val holder: Any?,
    @JvmField val payload: Any?,
    @JvmField val type: Int
) : Runnable {

    // Same task, with the arguments given in holder, payload, target order.
    constructor(holder: Any?, payload: Any?, target: Any?, type: Int, marker: Int) :
            this(target, holder, payload, type)

    /**
     * Dispatches on type; every branch reads the slots afresh, so one instance can be run again
     * with the same effect, apart from side effects in the called objects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            // Typeface delivery is skipped silently when the holder has no callback; a null
            // typeface is passed through unchanged.
            TYPE_TYPEFACE_LOADED -> {
                val typeface = payload as Typeface?
                val callback = (holder as TypefaceHolder).callback as TypefaceCallback?
                callback?.onTypefaceLoaded(typeface)
            }
            // Second half of the user-thread hand-off: holder is the consumer and payload is the
            // value computed by that branch.
            TYPE_DELIVER_CALLBACK -> {
                (holder as ResultConsumer<Any?>).accept(payload)
            }
            TYPE_CALLBACK_IN_USER_THREAD -> {
                // Runs the callable here and hands its result to the consumer on the handler's thread.
                val value = try {
                    (holder as Callable<*>).call()
                } catch (e: Exception) {
                    // A failing callable is reported to the consumer as null rather than rethrown,
                    // so the consumer cannot tell a thrown exception from a null result.
                    null
                }
                // The posted task is built with the primary constructor, so callback becomes
                // holder and value becomes payload, which is what the delivery branch expects.
                val callback = payload as ResultConsumer<Any?>?

                (target as Handler).post(
                    RunnableTask(this, callback, value, TYPE_DELIVER_CALLBACK)
                )
            }
            TYPE_COMPLETION_LISTENER -> {
                // Starts true so that if waiting on the future is interrupted or the future fails,
                // the listener is still told the work needs rescheduling.
                var needsReschedule = true
                try {
                    // get() blocks this thread until the future completes.
                    needsReschedule = (target as WorkFuture<*>).get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                (holder as ResultListener).notifyResult(payload as String?, needsReschedule)
            }
            // Blocks on the holder future first, so the worker only starts once that earlier step
            // has finished without throwing.
            TYPE_START_WORK -> {
                val wrapper = target as WorkerWrapper
                val startToken = payload as FutureResult<Any?>

                try {
                    (holder as WorkFuture<*>).get()
                    Logger.get().debug(
                        WorkerWrapper.TAG,
                        String.format("Starting work for %s", wrapper.workSpec.id)
                    )
                    // workerFuture is stored on the wrapper before the token is linked, so code
                    // reacting to the token sees the field already set.
                    wrapper.workerFuture = wrapper.worker.startWork()
                    // setFuture ties the start token to the worker's own future, making it
                    // complete, fail or cancel together with the worker.
                    startToken.setFuture(wrapper.workerFuture)
                } catch (throwable: Throwable) {
                    // Any failure while waiting or inside startWork() completes the token
                    // exceptionally instead of escaping run().
                    startToken.setException(throwable)
                }
            }
            TYPE_HANDLE_WORK_RESULT -> {
                val wrapper = target as WorkerWrapper
                // payload is only used for log messages in the exception paths; the success paths
                // log the work spec id from the wrapper instead.
                val workId = payload as String?

                try {
                    try {
                        // Blocks until the worker's future settles; holder must be the future
                        // produced by the start-work branch.
                        val result = (holder as FutureResult<*>).get() as ListenableWorker.Result?
                        if (result == null) {
                            // A null result is only logged; wrapper.result is left as it was,
                            // which the message reports as a failure.
                            Logger.get().error(
                                WorkerWrapper.TAG,
                                String.format(
                                    "%s returned a null result. Treating it as a failure.",
                                    wrapper.workSpec.id
                                )
                            )
                        } else {
                            Logger.get().debug(
                                WorkerWrapper.TAG,
                                String.format(
                                    "%s returned a %s result.", wrapper.workSpec.id,
                                    result
                                )
                            )
                            // Only a non-null result replaces the wrapper's stored result.
                            wrapper.result = result
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is logged at info level, while interruption and execution
                        // failures are logged as errors; none of them set a result.
                        Logger.get().info(
                            WorkerWrapper.TAG,
                            String.format("%s was cancelled", workId),
                            e
                        )
                    } catch (e: InterruptedException) {
                        Logger.get().error(
                            WorkerWrapper.TAG,
                            String.format(
                                "%s failed because it threw an exception/error",
                                workId
                            ),
                            e
                        )
                    } catch (e: ExecutionException) {
                        Logger.get().error(
                            WorkerWrapper.TAG,
                            String.format(
                                "%s failed because it threw an exception/error",
                                workId
                            ),
                            e
                        )
                    }
                } finally {
                    // Always invoked once the worker's future is complete or cancelled.
                    wrapper.cleanUp()
                }
            }
            // Kept in a separate method so the tracker lock is scoped to that method alone.
            TYPE_LOAD_WORK_SPEC -> loadWorkSpec()
            TYPE_RENDER -> {
                // payload is passed to the bridge as a string next to the target object; both may
                // be null.
                val bridge = (holder as AdHolder).bridge
                val proxy = payload as String?

                bridge.render(
                    target as com.velvovik.adapters.exchange.rendering.sdk.b_2?,
                    proxy
                )
            }
            // Both billing branches forward payload and target to the holder's methods as they
            // are; the slot order here is payload first, then target.
            TYPE_GET_PRODUCT_DETAILS -> (holder as o0_2).D(payload as a0_2?, target as s_2?)
            TYPE_QUERY_PURCHASE_HISTORY_ASYNC -> (holder as o0_2).C(payload as a_2?, target as e_2?)
            TYPE_DELIVER_RESPONSE -> {
                (holder as Request).prepare()
                val response = payload as Response

                if (response.error == null) {
                    val result = response.result
                    val request = holder as Dispatcher
                    // The listener is read under the request's lock, but the parsing below runs
                    // outside it.
                    val listener = synchronized(request.lock) {
                        request.listener
                    }
                    if (listener != null) {
                        // Read before parsing so the page URL is at hand for the error event.
                        val urlRef = listener.urlRef as Ref.ObjectRef<*>
                        val json = result as JSONObject
                        val gson = Gson()
                        try {
                            val model = gson.fromJson(json.toString(), CheckModel::class.java)
                            val status = model.status
                            // A missing or false status counts as failed; for example a body with
                            // status true clears the flag, while a body with no status sets it.
                            CheckConfig.checkFailed = status == null || !status
                            val url = model.url
                            // A missing URL is stored as an empty string, so CheckConfig.url is
                            // never set to null here.
                            CheckConfig.url = url ?: ""
                        } catch (e: JsonSyntaxException) {
                            val analytics = Analytics.instance!!
                            val pageUrl = urlRef.element as String
                            val params = LinkedHashMap<String, Any>()
                            b0_2.v0(params, "url", pageUrl)
                            (analytics as AnalyticsTracker).logEvent("load_check_error", params)
                        }
                    }
                } else {
                    (holder as Request).deliverError()
                }

                // An intermediate response only records a marker and leaves the request open; any
                // other response finishes it with "done".
                if (response.intermediate) {
                    (holder as Request).addMarker("intermediate-response")
                } else {
                    (holder as Request).finish("done")
                }

                (target as Runnable?)?.run()
            }
            // Forwards a service connection callback, with holder as the component name and
            // payload as the binder.
            TYPE_SERVICE_CONNECTED -> (target as ServiceConnectionHandler).onServiceConnected(
                holder as ComponentName?,
                payload as IBinder?
            )
            TYPE_VIEW_CHECK -> if (payload as View? != null) {
                target as ViewBinder
            }
            TYPE_SIGNALS_RESULT -> {
                val result = payload as SignalsResult
                val signals = result.signals
                val module = holder as SignalsCallback
                // Collected signals win over any error: a non-empty map is always sent as a JSON
                // object string.
                if (signals.isNotEmpty()) {
                    module.onSignalsCollected(JSONObject(signals).toString())
                } else {
                    val error = result.error
                    // With no signals and no error, collection still counts as success and an
                    // empty string is delivered.
                    if (error == null) {
                        module.onSignalsCollected("")
                    } else {
                        module.onSignalsCollectionFailed(error)
                    }
                }
            }
            // Each of the six subscribe branches hands this same task, with a fixed number that
            // differs by branch, to a new subscriber object passed to the holder.
            TYPE_EVENT_SOURCE_SUBSCRIBE -> (holder as EventSource).subscribe(
                com.velvovik.sdk.base.a_2(this, 15)
            )
            TYPE_EVENT_SOURCE_WRAPPED_SUBSCRIBE -> (holder as EventSource).subscribe(
                CallbackWrapper(this, 13)
            )
            TYPE_NOTIFIER_SUBSCRIBE -> (holder as Notifier).subscribe(
                com.velvovik.sdk.base.a_2(this, 16)
            )
            TYPE_NOTIFIER_WRAPPED_SUBSCRIBE -> (holder as Notifier).subscribe(
                CallbackWrapper(this, 14)
            )
            TYPE_PUBLISHER_SUBSCRIBE -> (holder as Publisher).subscribe(
                com.velvovik.sdk.base.a_2(this, 17)
            )
            TYPE_PUBLISHER_WRAPPED_SUBSCRIBE -> (holder as Publisher).subscribe(
                CallbackWrapper(this, 15)
            )
            TYPE_PRESENT -> (holder as Presenter).let { presenter ->
                val mediaInfo = (payload as MediaInfo)
                // Only the label of the media info reaches the presenter; the target item may be
                // null.
                presenter.present(target as TargetItem?, mediaInfo.label)
            }
            TYPE_TICK_MARK_ADJUST -> {
                val slider = payload as TickSlider
                // Without any tick drawable there is nothing that could overlap, so the check ends
                // here.
                if (slider.activeTickMarkDrawable == null && slider.inactiveTickMarkDrawable == null) return
                // Total width needed by all ticks: value range times the widest tick drawable. For
                // example range 0 to 10 with drawables 12 and 8 pixels wide gives 10 × 12 = 120.
                val tickSpace = (slider.maxValue - slider.minValue) *
                        maxOf(
                            slider.activeTickMarkDrawable?.intrinsicWidth ?: 0,
                            slider.inactiveTickMarkDrawable?.intrinsicWidth ?: 0
                        )
                // With the example above, a slider 100 pixels wide fails, since 120 > 100, and a
                // slider 150 pixels wide passes.
                if (tickSpace > slider.width) {
                    // Without a binding nothing is recorded, and the overlap goes unreported.
                    val binding = (target as SliderHolder).binding ?: return
                    // Matching on the message keeps the overlap error from being added twice, so
                    // repeated runs flush only once.
                    if (binding.errors.none { (it as Throwable).message == "Slider ticks overlap each other." }) {
                        binding.errors.add(Throwable("Slider ticks overlap each other."))
                        binding.flush()
                    }
                }
            }
            else -> (payload as WidthCallback).invoke((target as View).width)
        }
    }

    private fun loadWorkSpec() {
        val workSpecId = payload as String
        // The spec is looked up by the id in payload; a missing spec or one without constraints is
        // ignored.
        val workSpec = (holder as WorkDatabase).workSpecDao().getWorkSpec(workSpecId)
        if (workSpec != null && workSpec.hasConstraints()) {
            val tracker = target as WorkTracker
            // All three updates happen under the tracker's lock, so other code holding that lock
            // never sees the map and list out of step.
            synchronized(tracker.lock) {
                tracker.workSpecsById.put(workSpecId, workSpec)
                tracker.trackedWorkSpecs.add(workSpec)
                // The constraints tracker receives the whole tracked list, not just the new spec.
                tracker.constraintsTracker.replace(tracker.trackedWorkSpecs)
            }
        }
    }

    /**
     * Codes 0 to 21 select the branches in run(); the tick code is private, so only this class can
     * create that task by name.
     */
    companion object {
        const val TYPE_TYPEFACE_LOADED = 0
        const val TYPE_DELIVER_CALLBACK = 1
        const val TYPE_CALLBACK_IN_USER_THREAD = 2
        const val TYPE_COMPLETION_LISTENER = 3
        const val TYPE_START_WORK = 4
        const val TYPE_HANDLE_WORK_RESULT = 5
        const val TYPE_LOAD_WORK_SPEC = 6
        const val TYPE_RENDER = 7
        const val TYPE_GET_PRODUCT_DETAILS = 8
        const val TYPE_QUERY_PURCHASE_HISTORY_ASYNC = 9
        const val TYPE_DELIVER_RESPONSE = 10
        const val TYPE_SERVICE_CONNECTED = 11
        const val TYPE_VIEW_CHECK = 12
        const val TYPE_SIGNALS_RESULT = 13
        const val TYPE_EVENT_SOURCE_SUBSCRIBE = 14
        const val TYPE_EVENT_SOURCE_WRAPPED_SUBSCRIBE = 15
        const val TYPE_NOTIFIER_SUBSCRIBE = 16
        const val TYPE_NOTIFIER_WRAPPED_SUBSCRIBE = 17
        const val TYPE_PUBLISHER_SUBSCRIBE = 18
        const val TYPE_PUBLISHER_WRAPPED_SUBSCRIBE = 19
        const val TYPE_PRESENT = 20
        private const val TYPE_TICK_MARK_ADJUST = 21
    }
}
