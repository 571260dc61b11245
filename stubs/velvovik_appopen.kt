// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation
open class a_2
