// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package binder
import androidx.recyclerview.widget.RecyclerView
class VariableCollector { @JvmField val variables = LinkedHashSet<Any?>() }
abstract class VisibleItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val visibleItems = ArrayList<IndexedValue<Any?>>()
    @JvmField val visibilityMap = HashMap<Any?, Boolean>()
    override fun getItemCount(): Int = visibleItems.size
    fun notifyItemShown(position: Int) = notifyItemInserted(position)
    fun notifyItemHidden(position: Int) = notifyItemRemoved(position)
}
