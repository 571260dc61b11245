// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.nativeads
import android.graphics.Bitmap
class NativeAdImage(private val bitmap: Bitmap) { fun getBitmap(): Bitmap = bitmap }
class NativeAdMedia(private val aspectRatio: Float) { fun getAspectRatio(): Float = aspectRatio }
class NativeAdAssets(
  private val title: String? = null, private val body: String? = null, private val warning: String? = null,
  private val sponsored: String? = null, private val domain: String? = null, private val age: String? = null,
  private val callToAction: String? = null, private val price: String? = null, private val icon: NativeAdImage? = null,
  private val image: NativeAdImage? = null, private val media: NativeAdMedia? = null, private val rating: Float? = null,
  private val reviewCount: String? = null) {
  fun getTitle() = title; fun getBody() = body; fun getWarning() = warning; fun getSponsored() = sponsored; fun getDomain() = domain
  fun getAge() = age; fun getCallToAction() = callToAction; fun getPrice() = price; fun getIcon() = icon; fun getImage() = image
  fun getMedia() = media; fun getRating() = rating; fun getReviewCount() = reviewCount }
/**
 * Assets here are the constructor's arguments; the Yandex SDK instead hands out ads it loaded
 * through its loader.
 */
class NativeAd(private val assets: NativeAdAssets) { fun getAdAssets(): NativeAdAssets = assets }
