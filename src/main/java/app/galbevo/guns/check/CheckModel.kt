/*
 * Holds a mutable, nullable status flag and URL, both null by default.
 */
package app.galbevo.guns.check

data class CheckModel(
    var status: Boolean? = null,
    var url: String? = null,
)
