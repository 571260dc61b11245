// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.sdk.calendar

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

/** Stand-in: creates a calendar event by handing it to the calendar app. */
open class f_2 {
    open fun n(context: Context?, params: a_2) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, params.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, params.location)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }
}
