/*
 * Runs one deferred action chosen by an integer kind, getting its inputs by casting three untyped
 * constructor arguments to the types that action expects. Most kinds pass the arguments straight
 * to another object or static helper. The longer branches start emoji font metadata loading on a
 * given executor, turn ad bid results into success or failure calls on a bidder, build and post a
 * JSON bid request, fill native ad content and attach its view, and route media and DRM events to
 * analytics listeners. No state is kept between runs.
 */
package app.dispatch

import adtools.AdTools
import analytics.EventCollector
import analytics.QueueTracker
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Pair
import android.view.ViewGroup
import checks.Guards
import codec.DecoderStats
import collect.ListSource
import collect.StoreState
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0
import com.inmobi.media.Lb
import com.inmobi.media.N7
import com.inmobi.media.Qb
import com.inmobi.media.T7
import com.inmobi.media.V1
import com.inmobi.media.b2_2
import com.inmobi.media.ea_2
import com.inmobi.media.h6_2
import com.inmobi.media.hd_2
import com.inmobi.media.rc_2
import com.inmobi.media.uc_2
import com.inmobi.media.w5_2
import com.inmobi.media.ya_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.a5_2
import com.ironsource.an
import com.ironsource.cl
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.n4_2
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.yandex.mobile.ads.nativeads.NativeAd
import config.ConfigContainer
import config.ParameterReader
import drm.DrmEventDispatcher
import drm.DrmEventListener
import events.FormatEventInvoker
import fontinit.BackgroundFontLoader
import java.util.concurrent.ThreadPoolExecutor
import lambdas.Invokable
import lambdas.ValueReceiver
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback as LoaderCallback
import media.LoadData
import media.MediaEventDispatcher
import media.MediaEventListener
import media.PeriodId
import org.json.JSONObject
import platform.PlatformInfo
import player.ListenerHolder
import player.PlayerCallbacks
import player.SourceRegistry
import player.TrackFormat
import shared.CommonUtils
import kotlin.math.roundToInt
import video.VideoEventDispatcher

/**
 * Runnable that performs one of several deferred tasks, selected by [kind],
 * on the three stored arguments.
 */
public class DispatchTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    /**
     * Each run performs exactly one branch. The arguments are cast with as, so an argument of the
     * wrong type for the current kind throws ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun run() {
        // Kinds 0 to 28 each have their own branch. Any other value, negative ones included, falls
        // to the final else branch.
        when (this.kind) {
            0 -> {
                val fontLoader = this.first as BackgroundFontLoader
                val loaderCallback = this.second as LoaderCallback
                val executor = this.third as ThreadPoolExecutor
                // Any Throwable from the provider lookup, the loader cast or the load call is
                // caught below. A device without the font provider, or a loader of another class,
                // therefore ends in onFailed instead of escaping run.
                try {
                    val fontConfig = CommonUtils.createFontConfig(fontLoader.context)
                    if (fontConfig == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    // The executor is stored under the loader's own lock before load is called, so
                    // it is already set when loading starts.
                    val metadataRepoLoader = fontConfig.metadataLoader as FontMetadataLoader
                    synchronized(metadataRepoLoader.lock) {
                        metadataRepoLoader.executor = executor
                    }
                    fontConfig.metadataLoader.load(ExecutorLoadCallback(loaderCallback, executor))
                } catch (error: Throwable) {
                    // The failure is reported to the callback first. The executor passed in is
                    // then shut down, so it is not left running after a failed start.
                    loaderCallback.onFailed(error)
                    executor.shutdown()
                }
            }
            // Kinds 1 and 2 forward the arguments in constructor order to static methods on the
            // first argument's own class.
            1 -> com.applovin.impl.adview.a_2.m(
                this.first as com.applovin.impl.adview.a_2, this.second as String, this.third as String
            )
            2 -> com.applovin.impl.sdk.network.b_2.e(
                this.first as com.applovin.impl.sdk.network.b_2,
                this.second as com.applovin.impl.sdk.network.d_2,
                this.third as AppLovinPostbackListener
            )
            3 -> {
                val inMobiBidder: com.velvovik.adapters.inmobi.f_2 =
                    this.first as com.velvovik.adapters.inmobi.f_2
                val adMetaInfo = this.second as AdMetaInfo?
                val inMobiAdRequestStatus = this.third as InMobiAdRequestStatus
                // A non-null meta info means the request succeeded. The status is read only on the
                // failure path.
                if (adMetaInfo != null) {
                    // If bidInfo has no adSourceName entry, optString returns the default name
                    // given here.
                    inMobiBidder.s = adMetaInfo.bidInfo.optString("adSourceName", "InMobi")
                    inMobiBidder.bidResponse = com.velvovik.mediation.bidding.b_2(adMetaInfo.bid)
                    inMobiBidder.onRequestSuccess()
                } else {
                    // A null status message is sent as an empty string. The middle argument is a
                    // code derived from the status, and -1 is passed unchanged as the last one.
                    val message = inMobiAdRequestStatus.message
                    inMobiBidder.onRequestFailed(
                        message ?: "",
                        com.velvovik.adapters.inmobi.h_2.a(inMobiAdRequestStatus),
                        -1
                    )
                }
            }
            4 -> {
                val mintegralBidder = this.first as com.velvovik.adapters.mintegral.d_2
                val bidResponsed = this.second as BidResponsed?
                val errorText = this.third as String?
                if (bidResponsed == null) {
                    val parsedError = AdTools.parseError(errorText)
                    mintegralBidder.onRequestFailed(parsedError.second as String, (parsedError.first as Number).toInt(), -1)
                } else {
                    // The price string must parse as a Double. For example, 1.25 passes, while an
                    // empty string or 1,25 gives null and the bid is rejected.
                    val priceValue = bidResponsed.getPrice().toDoubleOrNull()
                    if (priceValue == null) {
                        // Both rejection paths send the same loss notice with x before calling n
                        // with a message naming the problem.
                        bidResponsed.sendLossNotice(mintegralBidder.x, BidLossCode.bidPriceNotHighest())
                        mintegralBidder.n("Price is empty or not Double: " + bidResponsed.getPrice())
                    } else {
                        val bidToken = bidResponsed.getBidToken()
                        // A priced bid still needs a bid token. The token is stored on u and also
                        // placed into the bid response along with the bid id, currency and parsed
                        // price.
                        if (bidToken != null) {
                            mintegralBidder.u.setBidToken(bidToken)
                            mintegralBidder.bidResponse = com.velvovik.mediation.bidding.b_2(
                                bidResponsed.getBidId(), bidResponsed.getCur(), priceValue, bidToken, 3
                            )
                            // The raw response is kept on the bidder before success is signalled.
                            mintegralBidder.w = bidResponsed
                            mintegralBidder.onRequestSuccess()
                        } else {
                            bidResponsed.sendLossNotice(mintegralBidder.x, BidLossCode.bidPriceNotHighest())
                            mintegralBidder.n("AdMarkup is empty with price: $priceValue")
                        }
                    }
                }
            }
            5 -> {
                // Builds the open bidding request body and posts it.
                val bidder = this.first as com.velvovik.adapters.yandex.YandexBidder
                val request = this.second as com.velvovik.internal.bidding.BidRequest
                val bidderToken = this.third as String
                // The same stringer is threaded through every helper call below, so the order of
                // calls decides where each key lands in the body.
                val stringer = request.d()
                request.e(bidder.placementId, null, null, stringer)
                val extStringer = stringer.key("ext")
                val adType = bidder.type
                // Ad type codes map to names: 1 banner, 2 interstitial, 4 rewarded, 8 native and
                // 64 appopenad. Any other value writes an empty string.
                extStringer.`object`().key("ad_type")
                    .value(
                        when (adType) {
                            1 -> "banner"
                            2 -> "interstitial"
                            4 -> "rewarded"
                            8 -> "native"
                            64 -> "appopenad"
                            else -> ""
                        }
                    )
                extStringer.endObject()
                // For example, type 4 writes instl 1 and rwdd 1, and type 2 writes instl 1 and
                // rwdd 0. Type 1 writes both as 0 and adds a banner object.
                val interstitial = adType == 2 || adType == 4
                stringer.key("instl").value(if (interstitial) 1L else 0L)
                stringer.key("rwdd").value(if (adType == 4) 1L else 0L)
                if (adType == 1) {
                    val bannerStringer = stringer.key("banner")
                    val bannerObject = bannerStringer.`object`()
                    val adSize = request.size
                    // Without a size, the banner object is still written but left empty.
                    if (adSize != null) {
                        bannerObject.key("w").value(adSize.width)
                        bannerObject.key("h").value(adSize.height)
                    }
                    bannerStringer.endObject()
                }
                // These closings have no matching opening in this block, so they close structure
                // left open by the earlier request calls. Moving or dropping any call here
                // unbalances the JSON nesting.
                stringer.endObject().endArray()
                request.c("", "", stringer)
                stringer.endObject()
                request.f(stringer)
                // The bidder token ends up at data[0].segment[0].signal inside the body.
                stringer.key("data").array().`object`().key("segment")
                    .array().`object`().key("signal").value(bidderToken).endObject().endArray()
                    .endObject().endArray()
                stringer.endObject()
                val body = stringer.endObject()
                // Only the post is guarded. An error while building the body is not caught here
                // and leaves run, while a post error is reported as a failure with code 0.
                try {
                    bidder.o("https://mobile.yandexadexchange.net/openbidding?ssp-id=" + bidder.endpoint, body.toString())
                } catch (th: Throwable) {
                    bidder.onRequestFailed(th.toString(), 0, -1)
                }
            }
            6 -> {
                val nativeAd = this.first as NativeAd
                val context = this.second as Context
                val bannerAgent = this.third as com.velvovik.adapters.yandex.e_2
                // Fields of the new content object are filled one by one from the asset set. An
                // absent asset leaves its field as the constructor set it.
                val nativeContent = com.velvovik.adapters.yandex.d_2()
                nativeContent.q = nativeAd
                val nativeAdAssets = nativeAd.getAdAssets()
                nativeContent.a = nativeAdAssets.getTitle()
                nativeContent.i = nativeAdAssets.getSponsored()
                nativeContent.j = nativeAdAssets.getDomain()
                nativeContent.n = nativeAdAssets.getAge()
                nativeContent.c = nativeAdAssets.getCallToAction()
                nativeContent.k = nativeAdAssets.getPrice()
                val warning = nativeAdAssets.getWarning()
                // A warning, when present, takes the place of the body text.
                nativeContent.b = warning ?: nativeAdAssets.getBody()
                val icon = nativeAdAssets.getIcon()
                // Icon and image bitmaps are wrapped as drawables using the given context's
                // resources.
                if (icon != null) {
                    nativeContent.d = BitmapDrawable(context.getResources(), icon.getBitmap())
                }
                val image = nativeAdAssets.getImage()
                if (image != null) {
                    nativeContent.f = BitmapDrawable(context.getResources(), image.getBitmap())
                }
                val media = nativeAdAssets.getMedia()
                // With media, p is round(300 / ratio). A ratio of 1.5 gives 200, and a ratio of
                // 1.78 gives 169.
                if (media != null) {
                    nativeContent.l = true
                    nativeContent.m = media.getAspectRatio()
                    nativeContent.p = (300.0f / nativeContent.m).roundToInt()
                } else {
                    // Without media, p is 0. The ratio then comes from the image's intrinsic width
                    // over its height when an image exists, so 600 by 400 gives 1.5; with no
                    // image, m keeps its earlier value.
                    val drawable: Drawable? = nativeContent.f
                    nativeContent.p = 0
                    nativeContent.l = false
                    if (drawable != null) {
                        nativeContent.m = drawable.getIntrinsicWidth().toFloat() / drawable.getIntrinsicHeight()
                    }
                }
                val rating = nativeAdAssets.getRating()
                nativeContent.h = rating?.toDouble()
                nativeContent.o = nativeAdAssets.getReviewCount()
                // The ad is rejected when p exceeds the banner height. A p of 200 against a height
                // of 150 fails with codes 0 and 10000, while a p of 0 from a media-less ad passes
                // any non-negative height.
                if (nativeContent.p > bannerAgent.getSize().height) {
                    bannerAgent.onAdFailedToLoad("An ad has been loaded that does not meet the requirements for display", 0, 10000)
                } else {
                    // Otherwise the view is built for the banner's size and attached to the
                    // banner.
                    val nativeAdView = nativeContent.d(bannerAgent, bannerAgent.getSize())
                    bannerAgent.setView(nativeAdView)
                    bannerAgent.getView()
                }
            }
            7 -> {
                val appOpenAd = this.first as com.velvovik.internal.impl.b_2
                val adapterAgent = this.second as com.velvovik.mediation.a_2?
                val context = this.third as Context
                // This log line is written only while Services.debugLogging is set.
                if (com.velvovik.internal.services.Services.debugLogging) {
                    util.SdkUtils.logTagged(3, "AppOpenAd", ": Begin load adapter ad")
                }
                // The callback is read before the adapter call, and the field is cleared
                // afterwards. A later read of f then sees null instead of the callback already
                // handed over.
                val loadCallback = appOpenAd.f
                (adapterAgent as com.velvovik.adapters.admob.c_2).e(context, loadCallback)
                appOpenAd.f = null
            }
            8 -> {
                val holder = this.first as ListenerHolder
                val periodList = this.second as ListSource
                val readingPeriodId = this.third as PeriodId?
                val queue = periodList.asList()
                val collector = holder.analytics as EventCollector
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.queue = StoreState.copyOf(queue)
                // An empty queue leaves playingId and readingId as they were. Otherwise the first
                // entry becomes the playing id, and the passed id, possibly null, becomes the
                // reading id.
                if (!queue.isEmpty()) {
                    tracker.playingId = queue.get(0) as PeriodId
                    tracker.readingId = readingPeriodId
                }
                // The current id is worked out from the player only when none is stored yet, so an
                // existing value survives a queue change.
                if (tracker.currentId == null) {
                    tracker.currentId = QueueTracker.findCurrentId(player, tracker.queue, tracker.playingId, tracker.period)
                }
                // The timeline update runs last, so it sees the queue and ids just set.
                tracker.update(player.getCurrentTimeline())
            }
            9 -> {
                val holder = this.first as androidx.fragment.app.d_2
                val pair = this.second as Pair<*, *>
                val loadData = this.third as LoadData
                val collector = (holder.c as SourceRegistry).analyticsCollector
                // The pair carries the window index first and the period id second, and the casts
                // rely on that order.
                val windowIndex = pair.first as Int
                val periodId = pair.second as PeriodId
                (collector as EventCollector).onMediaData(windowIndex, periodId, loadData)
            }
            10 -> {
                val holder = this.first as androidx.fragment.app.d_2
                val pair = this.second as Pair<*, *>
                val exception = this.third as Exception
                val collector = (holder.c as SourceRegistry).analyticsCollector
                // This unpacks the pair the same way as kind 9, but passes an exception instead of
                // load data.
                val windowIndex = pair.first as Int
                val periodId = pair.second as PeriodId
                (collector as EventCollector).onDrmError(windowIndex, periodId, exception)
            }
            11 -> {
                val holder = this.first as androidx.fragment.app.d_2
                val format = this.second as TrackFormat
                val decoderStats = this.third as DecoderStats
                val callbacks = holder.c as PlayerCallbacks
                val apiLevel = PlatformInfo.apiLevel
                val core = callbacks.owner
                val collector = core.analyticsCollector as EventCollector
                val eventTime = collector.createEventTime()
                // The event time is created once and shared by the send call and the invoker. This
                // branch sends code 1009 with a final argument of 0, while kind 15 sends 1017 with
                // 1.
                collector.sendEvent(eventTime, 1009, FormatEventInvoker(eventTime, format, decoderStats, 0))
            }
            12 -> {
                // The window index and period id come from the dispatcher itself, not from the
                // arguments, and the exception is passed through unchanged.
                val eventDispatcher = this.first as DrmEventDispatcher
                (this.second as DrmEventListener).onDrmError(eventDispatcher.windowIndex, eventDispatcher.periodId, this.third as Exception)
            }
            13 -> {
                // As in kind 12, the dispatcher supplies the window index and period id, and the
                // listener receives the load data as given.
                val mediaDispatcher = this.first as MediaEventDispatcher
                (this.second as MediaEventListener).onMediaData(mediaDispatcher.windowIndex, mediaDispatcher.periodId, this.third as LoadData)
            }
            14 -> {
                Guards.verify((this.first as androidx.fragment.app.d_2).c)
                throw NullPointerException()
            }
            15 -> {
                val dispatcher = this.first as VideoEventDispatcher
                val format = this.second as TrackFormat
                val decoderStats = this.third as DecoderStats
                val apiLevel = PlatformInfo.apiLevel
                val listener = dispatcher.listener
                val core = (listener as PlayerCallbacks).owner
                // The format is stored on the owner before the event is sent, so it is already set
                // when the event goes out.
                core.videoFormat = format
                val collector = core.analyticsCollector as EventCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1017, FormatEventInvoker(eventTime, format, decoderStats, 1))
            }
            16 -> {
                val consumer = this.first as BiConsumer<String, ConfigContainer>
                val key = this.second as String
                val value = this.third as ConfigContainer
                val valuePattern = ParameterReader.valuePattern
                // The key and container are handed to the consumer as they are.
                consumer.accept(key, value)
            }
            // Kinds 17 to 28, and the else branch, only cast the three arguments and pass them to
            // a static helper. The casts fix the order and types each helper receives.
            17 -> E0.a(this.first as E0, this.second as Invokable, this.third as ValueReceiver)
            18 -> Lb.c(this.first as String, this.second as Map<String, String>, this.third as Qb)
            19 -> N7.a(this.first as N7, this.second as T7, this.third as ViewGroup)
            20 -> b2_2.a(this.first as V1, this.second as b2_2, this.third as Handler)
            21 -> ea_2.a(this.first as ea_2, this.second as h6_2, this.third as JSONObject)
            22 -> hd_2.a(this.first as AdConfig.WebAssetCacheConfig, this.second as hd_2, this.third as Context)
            23 -> rc_2.a(this.first as E0, this.second as rc_2, this.third as InMobiAdRequestStatus)
            // Both the JSON object and the error may be null here and are passed on as they are.
            24 -> uc_2.b(this.first as InMobiUnifiedIdInterface, this.second as JSONObject?, this.third as Error?)
            25 -> w5_2.a(this.first as w5_2, this.second as ya_2, this.third as Context)
            26 -> a5_2.b(this.first as a5_2, this.second as ImpressionDataListener, this.third as ImpressionData)
            27 -> an.P(this.first as an, this.second as AdapterNativeAdData, this.third as AdapterNativeAdViewBinder)
            28 -> {
                cl.u(this.first as cl, this.second as Activity, this.third as String)
            }
            else -> n4_2.c.b(this.first as n4_2, this.second as String, this.third as n4_2.d_2)
        }
    }
}
