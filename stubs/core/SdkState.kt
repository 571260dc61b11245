// Stand-in for the ad network SDKs and the mediation core, as the Vungle/Yandex adapters call them: called members only.
package core
class Settings { var loadingMode = 0; var interstitialFallback: Boolean? = null }
object SdkState { val settings = Settings() }
