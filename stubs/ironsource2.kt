// Stand-in for the ironSource SDK: called members only.
package com.ironsource.mediationsdk.ads.nativead
class AdapterNativeAdData
