// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.lastpagead
import com.velvovik.mediation.AdAgent
class LastPageAd(val config: Any, val settings: Any, val snapshot: Any?) : AdAgent()
