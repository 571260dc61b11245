/*
 * Bidding unit for Yandex. requestBid maps the unit's type code to a Yandex AdType and builds a
 * bidder token request, adding a banner size for banners. The token comes back asynchronously;
 * loaded checks it, and prepareFor posts a DispatchTask that carries it. Once a bid response
 * exists, getBidToken reads ext.signaldata from its JSON. createAgent passes that token as bidding
 * data to a banner or fullscreen agent, together with billingUrl. Only a winning onNotice sets
 * billingUrl and requestBid clears it, so an agent created before a winning notice gets no billing
 * URL.
 */
package com.velvovik.adapters.yandex

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.bidding.AuctionNotice
import com.velvovik.mediation.bidding.BiddingUnit
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdType
import com.yandex.mobile.ads.common.BidderTokenLoader
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration
import org.json.JSONException
import app.dispatch.DispatchTask
import com.velvovik.sdk.base.CASHandler

public class YandexBidder(
    id: Int,
    data: MediationInfo,
    blockId: String,
    val endpoint: String,
) : BiddingUnit(blockId, id, data) {
    var billingUrl: String? = null

    override fun getBidToken(): String? {
        // Returns null when there is no response, JSON or ext object.
        return bidResponse?.json?.optJSONObject("ext")?.optString("signaldata")
    }

    override fun requestBid(request: BidRequest) {
        // Cleared so that a URL from an earlier win does not carry into this round.
        billingUrl = null
        if (endpoint.isEmpty()) {
            onRequestFailed("Endpoint is not configured properly", 6, -1)
            return
        }
        // Type codes map as follows: 1 banner, 2 interstitial, 4 rewarded, 64 app open, 8 native;
        // any other code becomes UNKNOWN.
        val adType = when (type) {
            1 -> AdType.BANNER
            2 -> AdType.INTERSTITIAL
            4 -> AdType.REWARDED
            64 -> AdType.APP_OPEN_AD
            8 -> AdType.NATIVE
            else -> AdType.UNKNOWN
        }
        var requestBuilder = BidderTokenRequestConfiguration.Builder(adType)
            .setParameters(YandexUtils.parameters)
        val context = request.context
        val size = request.size
        // A size is attached only to banner requests; for other types request.size is ignored.
        if (size != null && adType == AdType.BANNER) {
            requestBuilder = requestBuilder.setBannerAdSize(
                if (size.mode == 3) BannerAdSize.inlineSize(
                    context,
                    size.width,
                    size.height
                ) else BannerAdSize.fixedSize(context, size.width, size.height)
            )
        }

        BidderTokenLoader.loadBidderToken(
            context,
            requestBuilder.build()
        ) {
            // The loader's callback hands the token, which may be null, to loaded for checking.
            loaded(request, it)
        }
    }

    override fun createAgent(): MediationAgent {
        // Throws NullPointerException when no bid token can be read from the response.
        val token = getBidToken()!!

        // Only types 1, 2 and 4 produce agents; app open and native bids reach the throwing
        // branch. The fullscreen format argument is 0 for interstitial and 1 for rewarded.
        return when (type) {
            1 -> YandexBannerAd(placementId, token, billingUrl)
            2 -> YandexFullscreenAd(0, placementId, token, billingUrl)
            4 -> YandexFullscreenAd(1, placementId, token, billingUrl)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Throws(JSONException::class)
    override fun onNotice(notice: AuctionNotice) {
        if (notice.isWinner()) {
            // Builds the billing URL from the response's burl with the bid ID and the notice
            // price; it stays null if there is no response.
            billingUrl = bidResponse?.let { it.buildUrl("burl", it.bidId, notice.price, 0) }
        } else {
            // A losing bid gets expiresAt set to 1 before the base notice handling runs.
            expiresAt = 1L
        }

        super.onNotice(notice)
    }

    private fun loaded(request: BidRequest, adToken: String?) {
        // A null token and an empty token fail with different error codes; only a non-empty token
        // moves on to dispatch.
        when {
            adToken == null -> {
                onAdFailedToLoad(adError(7))
            }
            adToken.isEmpty() -> {
                onAdFailedToLoad(adError(1))
            }
            else -> prepareFor(request, adToken)
        }
    }

    private fun prepareFor(request: BidRequest, adToken: String) {
        CASHandler.post(DispatchTask(this, request, adToken, 5))
    }
}
