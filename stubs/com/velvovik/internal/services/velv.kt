// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.services
class l_2 { @JvmField var d: String? = null }
