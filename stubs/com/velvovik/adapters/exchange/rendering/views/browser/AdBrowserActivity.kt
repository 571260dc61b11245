// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity

/** Stand-in: the SDK's in-app browser activity. */
class AdBrowserActivity : Activity()
