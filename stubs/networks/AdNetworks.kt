// Stand-in for the ad network SDKs and the mediation core, as the Vungle/Yandex adapters call them: called members only.
package networks
object AdNetworks { fun names(): Array<String> = Array(25) { "" }; fun displayName(n: String) = n }
