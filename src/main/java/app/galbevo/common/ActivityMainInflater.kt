/*
 * Inflates the main screen layout and builds its binding together with the binding of the included
 * premium banner. Lookups run in a fixed order, and views inside the banner have their own
 * missing-id tracker, so the exception names the first view that is absent. Only button2, the
 * banner root and the banner button reach the bindings; the other views are only checked for
 * presence.
 */
package app.galbevo.common

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.galbevo.guns.databinding.ActivityMainBinding
import app.galbevo.guns.databinding.PremiumBannerBinding
import app.galbevo.prison.escape.mod.R

internal class ActivityMainInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        val rootView = inflater.inflate(R.layout.activity_main, null, false)
        // id of the view that is checked next; reported if it is missing
        var missingId = R.id.button2
        val button2 = ViewBindings.findChildViewById<Button>(rootView, R.id.button2)
        if (button2 != null) {
            missingId = R.id.imageView2
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView2) != null) {
                missingId = R.id.premiumBannerInclude
                // The included layout is found by its include id, and the banner's own children
                // are then looked up inside this view rather than the root.
                val premiumBannerView = ViewBindings.findChildViewById<View>(rootView, R.id.premiumBannerInclude)
                if (premiumBannerView != null) {
                    var bannerMissingId = R.id.premiumBannerBtn
                    val premiumBannerBtn = ViewBindings.findChildViewById<Button>(premiumBannerView, R.id.premiumBannerBtn)
                    if (premiumBannerBtn != null) {
                        bannerMissingId = R.id.premiumNoAds
                        if (ViewBindings.findChildViewById<TextView>(premiumBannerView, R.id.premiumNoAds) != null) {
                            // The banner binding is built before the root's remaining text views
                            // are checked, and it is discarded if either of them is missing.
                            val premiumBanner = PremiumBannerBinding(premiumBannerView as ConstraintLayout, premiumBannerBtn)
                            missingId = R.id.textView
                            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.textView) != null) {
                                missingId = R.id.textView2
                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.textView2) != null) {
                                    return ActivityMainBinding(
                                        rootView as ConstraintLayout,
                                        button2,
                                        premiumBanner
                                    )
                                }
                            }
                            // This line is reached when textView or textView2 is missing, and
                            // missingId then holds that view's id.
                            val resourceName = rootView.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                    // This line is reached when a banner child is missing; the name is resolved
                    // through the banner view's resources.
                    val bannerResourceName = premiumBannerView.resources.getResourceName(bannerMissingId)
                    throw NullPointerException("Missing required view with ID: " + bannerResourceName)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
