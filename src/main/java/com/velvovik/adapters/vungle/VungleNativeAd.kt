/*
 * Holds a loaded Vungle NativeAd and binds it to a CASNativeView. The two create methods supply a
 * MediaView and a 20 dp square frame for ad choices. registerView later looks each of these up as
 * the first child of the container's slots. destroy unregisters the views and drops the ad.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.MediationNativeAdContent
import com.velvovik.sdk.nativead.CASNativeView
import com.vungle.ads.NativeAd
import kotlin.math.roundToInt
import vungleview.MediaView

public class VungleNativeAd : MediationNativeAdContent() {

    public var nativeAd: NativeAd? = null

    /**
     * Throws UnsupportedOperationException when no ad is set, and IllegalStateException when the
     * ad cannot play.
     */
    override fun registerView(container: CASNativeView) {
        val ad = nativeAd
        if (ad == null) {
            throw UnsupportedOperationException()
        } else if (!ad.canPlayAd()) {
            throw IllegalStateException()
        }

        // Reuses the MediaView from createMediaContentView when it is the slot's first child;
        // otherwise a new MediaView is created that is not placed in the container.
        val mediaView = container.mediaView?.getChildAt(0) as? MediaView
            ?: MediaView(container.context)
        val clickableViews = container.clickableViews
        // Adds to the container's own clickable list, so the media view stays in that list after
        // this call.
        clickableViews.add(mediaView)

        // If the ad choices slot does not hold a FrameLayout first child, the whole container is
        // used instead.
        ad.registerViewForInteraction(
            container.adChoicesView?.getChildAt(0) as? FrameLayout ?: container,
            mediaView,
            container.iconView,
            clickableViews
        )
    }

    override fun destroy() {
        nativeAd?.unregisterView()
        nativeAd = null
    }

    override fun createAdChoicesContentView(context: Context): View {
        // Converts 20 dp to pixels, for example density 2.75 gives 55 px on each side.
        val size = (20f * context.resources.displayMetrics.density).roundToInt()
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
        }
    }

    override fun createMediaContentView(context: Context): View {
        return MediaView(context)
    }
}
