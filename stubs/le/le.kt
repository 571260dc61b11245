// Stand-in for the div layout engine's and data store library's internals (decompiler names): called members only.
package le
interface Serializer { val descriptor: me.g_2 }
class a_2(@JvmField val b: Serializer?)
class f_2(@JvmField val a: kotlin.reflect.KClass<*>)
