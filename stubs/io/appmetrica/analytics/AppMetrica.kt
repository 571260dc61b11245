// Stand-in for the AppMetrica SDK: called members only.
package io.appmetrica.analytics
import android.content.Context
class AppMetricaConfig(val apiKey: String) {
    class Builder(private val key: String) { fun build() = AppMetricaConfig(key) }
    companion object { @JvmStatic fun newConfigBuilder(apiKey: String) = Builder(apiKey) }
}
object AppMetrica { @JvmStatic var activatedConfig: AppMetricaConfig? = null; private set
    /**
     * Only stores the config and ignores the context; AppMetrica itself starts the SDK here.
     */
    @JvmStatic fun activate(context: Context, config: AppMetricaConfig) { activatedConfig = config } }
