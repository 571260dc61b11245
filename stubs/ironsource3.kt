// Stand-in for the ironSource SDK: called members only.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead
class AdapterNativeAdViewBinder
