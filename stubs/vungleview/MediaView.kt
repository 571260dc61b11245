// Stand-in for the ad network SDKs and the mediation core, as the Vungle/Yandex adapters call them: called members only.
package vungleview
class MediaView(context: android.content.Context) : android.widget.FrameLayout(context)
