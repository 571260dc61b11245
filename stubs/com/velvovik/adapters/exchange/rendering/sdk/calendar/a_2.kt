// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.sdk.calendar

import org.json.JSONObject

/** Stand-in: calendar event parameters read from the MRAID JSON. */
class a_2(json: JSONObject) {
    @JvmField val description: String? = json.optString("description", null)
    @JvmField val location: String? = json.optString("location", null)
    @JvmField val start: String? = json.optString("start", null)
    @JvmField val end: String? = json.optString("end", null)
}
