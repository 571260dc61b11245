// Stand-in for the ad network SDKs and the mediation core, as the Vungle/Yandex adapters call them: called members only.
package errors
object VungleErrors { fun reportLoadError(agent: com.velvovik.mediation.MediationAgent, error: com.vungle.ads.VungleError) { agent.onAdFailedToLoad(error) } }
