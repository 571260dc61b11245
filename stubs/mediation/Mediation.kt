// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package mediation

/** Stand-in: a mediation manager; events() holds its event listeners. */
interface Mediation {
    fun events(): MutableList<Any>
}
