// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package scheduling
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
class WorkTracker(@JvmField val constraintsTracker: WorkConstraintsTracker) {
  @JvmField val lock = Any()
  @JvmField val workSpecsById = HashMap<String, WorkSpec>()
  @JvmField val trackedWorkSpecs = LinkedHashSet<WorkSpec>() }
