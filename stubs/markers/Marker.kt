// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package markers

/** Stand-in: a marker interface with no members. */
interface Marker
