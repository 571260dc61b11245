// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.sdk.nativead
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
class CASNativeView(context: Context) : FrameLayout(context) {
  var mediaView: ViewGroup? = null
  var adChoicesView: ViewGroup? = null
  var iconView: ImageView? = null
  val clickableViews: MutableList<View> = ArrayList()
}
