// Stand-in for the ad network SDKs and the mediation core, as the Vungle/Yandex adapters call them: called members only.
package ads
enum class AdType { Banner, Interstitial, Rewarded, AppOpen, Native, None }
interface AdData : h3.f_2 { val adType: AdType; val network: String; val identifier: String; val creativeIdentifier: String?; val priceAccuracy: Int; val cpm: Double }
