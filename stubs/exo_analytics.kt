// Stand-in for ExoPlayer internals (decompiler names): called members only.
package analytics
import drm.DrmEventListener
import events.FormatEventInvoker
import media.LoadData
import media.MediaEventListener
import media.PeriodId
interface TimelinePlayer { fun getCurrentTimeline(): Any? }
class QueueTracker {
  @JvmField var queue: List<*> = emptyList<Any?>(); @JvmField var playingId: PeriodId? = null
  @JvmField var readingId: PeriodId? = null; @JvmField var currentId: PeriodId? = null
  @JvmField val period = Any(); @JvmField var timeline: Any? = null
  fun update(timeline: Any?) { this.timeline = timeline }
  /**
   * player and period are ignored and the playing id counts only while queued; ExoPlayer finds the
   * current period from the player's timeline.
   */
  companion object { @JvmStatic fun findCurrentId(player: TimelinePlayer, queue: List<*>, playing: PeriodId?, period: Any): PeriodId? = if (playing != null && queue.contains(playing)) playing else null } }
class EventCollector(@JvmField val player: TimelinePlayer) : MediaEventListener, DrmEventListener {
  data class EventTime(val realtimeMs: Long, val periodId: PeriodId?)
  @JvmField val queueTracker = QueueTracker()
  @JvmField val events = ArrayList<Any?>()
  fun createEventTime() = EventTime(android.os.SystemClock.elapsedRealtime(), queueTracker.readingId)
  fun sendEvent(eventTime: EventTime, flag: Int, event: FormatEventInvoker) { events.add(Triple(eventTime, flag, event)) }
  override fun onMediaData(windowIndex: Int, periodId: PeriodId?, data: LoadData) { events.add(Triple(windowIndex, periodId, data)) }
  override fun onDrmError(windowIndex: Int, periodId: PeriodId?, error: Exception) { events.add(Triple(windowIndex, periodId, error)) } }
