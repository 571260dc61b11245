// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.mediation
import android.content.Context
import kotlin.reflect.KClass
open class Adapter {
  open fun getAdapterVersion(): String = ""
  open fun getNetworkClass(): KClass<*> = Any::class
  open fun getVersionAndVerify(): String = ""
  open fun getRequiredVersion(): String = ""
  open fun getIntegrationError(context: Context): String? = null
  open fun initMainFromSecondProcess(context: Context) {}
}
