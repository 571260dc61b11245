// Stand-in for the ad rendering SDK's and AndroidX internals that MraidController reaches (decompiler names): called members only.
package adevents

/** Stand-in: the listener the mediation setup adds to every manager's events. */
class DefaultEventListener
