// Stand-in for the ad network SDKs and the mediation core, as the Vungle/Yandex adapters call them: called members only.
package util
import android.content.Context
class CachedConfig(val countryCode: String?)
object SdkUtils {
  fun errorName(code: Int): String = "Error $code"
  fun log(level: Int, tag: String, msg: String) {}
  fun logTagged(level: Int, tag: String, msg: String) {}
  fun unitIdOf(unit: com.velvovik.internal.mediation.AdUnit): String = ""
  fun readCachedConfig(context: Context, unitId: String): CachedConfig? = null
  fun findClass(name: String): Class<*>? = null
  fun newConfigSnapshot(): Any? = null
  fun cancelTask(task: com.velvovik.sdk.base.PendingLoad) {}
  fun detach(agent: com.velvovik.mediation.AdAgent) {}
}
