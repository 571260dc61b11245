// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.impl
class InvalidAdapter(name: String, val errorMessage: String?) : com.velvovik.mediation.Adapter()
