// Stand-in for the Vungle ad SDK: called members only.
package com.vungle.ads
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import vungleview.MediaView
class VungleError(val code: Int, val errorMessage: String) : Exception(errorMessage) {
  companion object { const val AD_NOT_LOADED = 210; const val AD_CONSUMED = 307; const val NETWORK_UNREACHABLE = 10020 }
}
interface k0_2 {
  fun onAdClicked(baseAd: BaseAd); fun onAdEnd(baseAd: BaseAd); fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError)
  fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError); fun onAdImpression(baseAd: BaseAd); fun onAdLeftApplication(baseAd: BaseAd)
  fun onAdLoaded(baseAd: BaseAd); fun onAdStart(baseAd: BaseAd)
}
interface i1_2 : k0_2
interface RewardedAdListener : k0_2 { fun onAdRewarded(baseAd: BaseAd) }
abstract class BaseAd(val context: Context, val placementId: String) {
  var creativeId: String? = null
  protected var listener: k0_2? = null
  protected var loaded = false
  fun setAdListener(l: k0_2?) { listener = l }
  /** Only placements the ad server fills load; any other fails as with no network. */
  fun load(adMarkup: String?) {
    Handler(Looper.getMainLooper()).post {
      if (placementId in filled) {
        creativeId = Integer.toHexString((adMarkup ?: placementId).hashCode())
        loaded = true
        listener?.onAdLoaded(this)
      } else {
        listener?.onAdFailedToLoad(this, VungleError(VungleError.NETWORK_UNREACHABLE, "Network unreachable"))
      }
    }
  }
  companion object { /** Placements the ad server fills: none until a test adds one. */ val filled = HashSet<String>() }
}
/** Plays over the activity: start and impression at once, a click on it is a click, it ends on the next main-loop turn. */
abstract class BaseFullscreenAd(context: Context, placementId: String) : BaseAd(context, placementId) {
  private var played = false
  fun play(context: Context?) {
    val activity = context as? Activity
    // Only an Activity context plays here, because the ad is drawn over that activity's content
    // view; the Vungle SDK opens its own full-screen ad activity instead.
    if (!loaded || activity == null) {
      listener?.onAdFailedToPlay(this, if (played) VungleError(VungleError.AD_CONSUMED, "Ad already played") else VungleError(VungleError.AD_NOT_LOADED, "Ad not loaded"))
      return
    }
    loaded = false
    played = true
    val root = activity.findViewById<ViewGroup>(android.R.id.content)
    val overlay = View(activity)
    overlay.setOnClickListener { listener?.onAdClicked(this) }
    root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    listener?.onAdStart(this)
    listener?.onAdImpression(this)
    Handler(Looper.getMainLooper()).post {
      root.removeView(overlay)
      if (this is RewardedAd) (listener as? RewardedAdListener)?.onAdRewarded(this)
      listener?.onAdEnd(this)
    }
  }
}
class InterstitialAd(context: Context, placementId: String) : BaseFullscreenAd(context, placementId)
class RewardedAd(context: Context, placementId: String) : BaseFullscreenAd(context, placementId) {
  var user: String? = null
  fun setUserId(id: String) { user = id }
}
/** Binds to the host's views: clicks on the clickable views, an impression once the root is on screen. */
class NativeAd(context: Context, placementId: String) : BaseAd(context, placementId) {
  var optionsPosition = 0
  private var clickables: Collection<View>? = null
  private var impressed = false
  fun setAdOptionsPosition(p: Int) { optionsPosition = p }
  fun canPlayAd(): Boolean = loaded
  /**
   * mediaView and iconImageView are ignored here, so no image or video is filled in; the Vungle
   * SDK renders the ad's media and icon into them.
   */
  fun registerViewForInteraction(rootView: FrameLayout, mediaView: MediaView, iconImageView: ImageView?, clickableViews: Collection<View>?) {
    clickables = clickableViews
    clickableViews?.forEach { it.setOnClickListener { listener?.onAdClicked(this) } }
    if (rootView.isAttachedToWindow) impression() else rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) { v.removeOnAttachStateChangeListener(this); impression() }
      override fun onViewDetachedFromWindow(v: View) {}
    })
  }
  private fun impression() {
    if (clickables != null && !impressed) { impressed = true; listener?.onAdImpression(this) }
  }
  fun unregisterView() { clickables?.forEach { it.setOnClickListener(null) }; clickables = null }
}
