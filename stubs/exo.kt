// Stand-in for ExoPlayer internals (decompiler names): called members only.
package media
class PeriodId(@JvmField val uid: Any?)
class LoadData
class MediaInfo(@JvmField val label: String?)
interface MediaEventListener { fun onMediaData(windowIndex: Int, periodId: PeriodId?, data: LoadData) }
class MediaEventDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
