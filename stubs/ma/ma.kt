// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package ma
import java.util.concurrent.ConcurrentLinkedQueue
class a_2 { @JvmField val d = ConcurrentLinkedQueue<(String) -> Any?>() }
class b_2 { @JvmField val b = ConcurrentLinkedQueue<(String) -> Any?>() }
