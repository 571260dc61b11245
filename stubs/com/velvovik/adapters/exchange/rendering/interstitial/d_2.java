// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.interstitial;

import com.velvovik.adapters.exchange.rendering.views.webview.k_2;

/** Stand-in: the SDK's interstitial expand controller. */
public class d_2 {
    public k_2 g; // the ad web view
    public k_2 i; // the web view being expanded
    public boolean p; // set once expand properties are in

    public void g() {
    }
}
