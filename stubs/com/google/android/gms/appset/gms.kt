// Stand-in for Google Play services: called members only.
package com.google.android.gms.appset
class AppSetIdInfo(private val id: String?, private val scope: Int) {
    fun getId(): String? = id
    fun getScope(): Int = scope
}
