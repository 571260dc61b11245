/*
 * Wraps another ad's data as a fixed copy whose CPM is rebuilt from a per-impression revenue. That
 * revenue may be scaled by an analytics multiplier before rounding, and the network label may be
 * replaced.
 */
package com.velvovik.internal.content

import ads.AdData
import ads.AdType
import com.velvovik.internal.services.Services
import kotlin.math.round

internal class AdInfo(
    override val adType: AdType,
    network: String,
    override val identifier: String,
    override val creativeIdentifier: String?,
    override val priceAccuracy: Int,
    impressionRevenue: Double
) : AdData {

    /**
     * Converts CPM to per-impression revenue. For example, cpm 2.5 gives 0.0025, so cpm reads back
     * 2.5 when no multiplier applies.
     */
    constructor(ad: AdData) : this(ad, ad.cpm / 1000.0, ad.priceAccuracy)

    constructor(ad: AdData, impressionRevenue: Double, priceAccuracy: Int) : this(
        ad.adType, ad.network, ad.identifier, ad.creativeIdentifier,
        priceAccuracy, impressionRevenue
    )

    // Revenue of a single impression, rounded to six decimals
    private val revenue = if (priceAccuracy == 2) {
        // A priceAccuracy of 2 forces zero revenue, so cpm also reads 0.
        0.0
    } else {
        val analytics = Services.analytics
        // The multiplier applies only when bit 0x200 of the analytics flags is set.
        val boost = if ((analytics.flags and 0x200) == 512) {
            analytics.cpmMultiplier
        } else 1f

        // With boost 1, 0.0012345678 becomes round(1234.5678) = 1235, then 0.001235.
        round(impressionRevenue * boost * 1000_000.0) / 1000_000.0
    }

    override val network: String

    override val cpm: Double
        get() = revenue * 1000.0

    init {
        this.network = if (network == "AdMob" && identifier.contains('/'))
            "DSPExchange" else network
    }
}
