// Stand-in for the ad SDKs', billing and AndroidX internals that the task dispatchers run (decompiler names): called members only.
package sliders
class SliderHolder(@JvmField var binding: ErrorBinding?) {
  class ErrorBinding(private val onFlush: (List<Throwable>) -> Unit) { @JvmField val errors = ArrayList<Throwable>(); fun flush() { onFlush(ArrayList(errors)) } } }
