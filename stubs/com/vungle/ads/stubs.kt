// Stand-in for the Vungle ad SDK: called members only.
package com.vungle.ads
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import vungleview.MediaView
class VungleError(val code: Int, val errorMessage: String) : Exception(errorMessage)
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
  fun setAdListener(l: k0_2?) { listener = l }
  fun load(adMarkup: String?) {}
}
abstract class BaseFullscreenAd(context: Context, placementId: String) : BaseAd(context, placementId) { fun play(context: Context?) {} }
class InterstitialAd(context: Context, placementId: String) : BaseFullscreenAd(context, placementId)
class RewardedAd(context: Context, placementId: String) : BaseFullscreenAd(context, placementId) { fun setUserId(id: String) {} }
class NativeAd(context: Context, placementId: String) : BaseAd(context, placementId) {
  fun setAdOptionsPosition(p: Int) {}
  fun canPlayAd(): Boolean = true
  fun registerViewForInteraction(rootView: FrameLayout, mediaView: MediaView, iconImageView: ImageView?, clickableViews: Collection<View>?) {}
  fun unregisterView() {}
}
