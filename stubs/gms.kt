// Stand-in for Google Play services: called members only.
package com.google.android.gms.common.util
fun interface BiConsumer<T, U> { fun accept(t: T, u: U) }
