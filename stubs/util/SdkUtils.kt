// Stand-in for the ad network SDKs and the mediation core, as the Vungle/Yandex adapters call them: called members only.
package util
import android.content.Context
import android.util.Log
class CachedConfig(val countryCode: String?)
object SdkUtils {
  fun errorName(code: Int): String = "Error $code"
  fun log(level: Int, tag: String, msg: String) { Log.println(level, "CAS.AI", "$tag $msg") }
  fun logTagged(level: Int, tag: String, msg: String) { Log.println(level, "CAS.AI", tag + msg) }
  fun unitIdOf(unit: com.velvovik.internal.mediation.AdUnit): String = ""
  fun readCachedConfig(context: Context, unitId: String): CachedConfig? = null
  fun findClass(name: String): Class<*>? = try { Class.forName(name) } catch (e: ClassNotFoundException) { null }
  fun newConfigSnapshot(): Any? = null
  fun cancelTask(task: com.velvovik.sdk.base.PendingLoad) { task.cancelled = true }
  fun detach(agent: com.velvovik.mediation.AdAgent) { agent.setContentListener(null) }
}
