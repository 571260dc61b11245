/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, at object initialisation. The
 * field is null when Throwable has no such public method.
 */
package platform

import java.lang.reflect.Method

object ThrowableSupport {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = run {
            for (m in methods) {
                // Matching on name and a single Throwable parameter skips any other method of the
                // same name.
                if (m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                    return@run m
                }
            }
            null
        }
        // The getSuppressed lookup result is not kept.
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
