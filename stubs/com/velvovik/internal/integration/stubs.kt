// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.integration
import com.velvovik.mediation.AdAgent
class IntegrationStatus(val value: String? = null, val message: String? = null, val status: Byte = 0, val title: String? = null)
class IntegrationEntry(val name: String, var sdk: IntegrationStatus = IntegrationStatus()) { var adapter = IntegrationStatus(); var details: String? = null }
class IntegrationAgent(val report: Any, val settings: Any, val snapshot: Any?) : AdAgent()
