// Stand-in for the ironSource SDK: called members only.
package com.ironsource.mediationsdk.impressionData
class ImpressionData
interface ImpressionDataListener { fun onImpressionSuccess(impressionData: ImpressionData) }
