// Stand-in for ExoPlayer internals (decompiler names): called members only.
package drm
import media.PeriodId
interface DrmEventListener { fun onDrmError(windowIndex: Int, periodId: PeriodId?, error: Exception) }
class DrmEventDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
