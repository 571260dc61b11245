// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package scheduler
class HandlerDispatcher(@JvmField val handler: android.os.Handler)
