/*
 * Robolectric tests for the Yandex banner, fullscreen agent and bidder, with a Loopback server
 * standing in for the network. Background work runs inline (set in @Before), so errors and server
 * hits exist as soon as the call returns. The bidder test swaps the shared BiddingUnit.transport,
 * and @After puts the default back. Data flows from the bid POST, through a JSON answer echoing
 * the request's signal, and a win notice that fills the billing URL macros. It ends with the
 * created agent's show fetching that URL.
 */
package com.velvovik

import android.app.Application
import ads.AdType
import com.velvovik.adapters.yandex.YandexBannerAd
import com.velvovik.adapters.yandex.YandexBidder
import com.velvovik.adapters.yandex.YandexFullscreenAd
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.internal.content.ProgressCoroutine
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.bidding.AdError
import com.velvovik.mediation.bidding.AuctionNotice
import com.velvovik.mediation.bidding.BiddingUnit
import com.velvovik.sdk.base.CASHandler
import com.yandex.mobile.ads.common.AdServer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit.SECONDS
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YandexAdaptersTest {
    @Before
    fun runBackgroundWorkInPlace() {
        // Running tasks in place lets bidAndShowFailures read error right after requestBid, with
        // no idle.
        CASHandler.executor = Executor { it.run() }
    }

    @After
    fun restoreTransport() {
        // transport is shared static state; without this reset, later tests would keep posting to
        // the stopped loopback server.
        BiddingUnit.transport = { url, body -> BiddingUnit.httpPost(url, body) }
    }

    @Test
    fun bannerLoadsAndPingsBillingUrlOnImpression() = Loopback().use { server ->
        val act = activity().get()
        AdServer.filled += "yb"
        val spy = Spy()
        // The third argument is the billing URL; attaching the view is expected to GET it.
        val banner = YandexBannerAd("yb", "data", server.url + "/imp")
            .apply { setContentListener(ProgressCoroutine(controller(AdType.Banner), spy)) }.load()
        assertTrue(banner.isAdCached)
        act.setContentView(banner.getView())
        idle()
        // The request is handled on the server's own thread, so the test waits up to 5 s for the
        // hit to be queued.
        assertEquals("GET /imp", server.hits.poll(5, SECONDS))
        assertEquals(listOf("revenue"), spy.events)
        // An id not in AdServer.filled is expected to fail with an AdError of code 3.
        assertEquals(3, (YandexBannerAd("none", null, null).load().error as AdError).code)
    }

    @Test
    fun bidderWinsAndItsAgentShows() = Loopback {
        // Pulls the signal out of the POSTed body and echoes it back in ext.signaldata. The burl
        // keeps the literal ${AUCTION_ID} and ${AUCTION_PRICE} macros; ${'$'} stops Kotlin from
        // interpolating them.
        val signal = Regex("\"signal\":\"([^\"]*)\"").find(it)!!.groupValues[1]
        """{"seatbid":[{"bid":[{"id":"b1","price":1.5,"burl":"$url/win?id=${'$'}{AUCTION_ID}&p=${'$'}{AUCTION_PRICE}","ext":{"signaldata":"$signal"}}]}]}"""
    }.use { server ->
        BiddingUnit.transport = { url, body -> BiddingUnit.httpPost(server.url + "/ob?" + url.substringAfter('?'), body) }
        val bidder = YandexBidder(2, MediationInfo(), "yf", "ssp")
        bidder.requestBid(BidRequest(app, null))
        idle()
        // The rewritten transport keeps only the query of the bidder's URL, so the hit is
        // "/ob?ssp-id=ssp".
        assertEquals("POST /ob?ssp-id=ssp", server.hits.poll(5, SECONDS))
        val imp = JSONObject(server.body).getJSONArray("imp").getJSONObject(0)
        // With type 2 and tag "yf", the request imp is expected to carry tagid yf, ad_type
        // interstitial, instl 1 and rwdd 0.
        assertEquals("yf interstitial 1 0", "${imp["tagid"]} ${imp.getJSONObject("ext")["ad_type"]} ${imp["instl"]} ${imp["rwdd"]}")
        // A winning notice at 1.5 fills the burl macros: id becomes the bid id b1 and p becomes
        // 1.5.
        bidder.onNotice(AuctionNotice(1.5, true))
        assertEquals(server.url + "/win?id=b1&p=1.5", bidder.billingUrl)

        val act = activity().get()
        val ctrl = controller(AdType.Interstitial)
        AdServer.filled += "yf"
        val agent = bidder.createAgent().load(ctrl) as YandexFullscreenAd
        // The agent is expected to carry the bidder's bid token as its bidding data.
        assertEquals(bidder.getBidToken(), agent.biddingData)
        val spy = Spy()
        ProgressCoroutine(ctrl, spy).show(act)
        idle()
        assertEquals(listOf("shown", "revenue", "complete", "closed"), spy.events)
        // The next hit after the bid POST is expected to be the win URL fetched during the show.
        assertEquals("GET /win?id=b1&p=1.5", server.hits.poll(5, SECONDS))
    }

    @Test
    fun bidAndShowFailures() {
        // An empty ssp id is expected to give error code 6 at once, with no looper run.
        assertEquals(6, YandexBidder(2, MediationInfo(), "y", "").apply { requestBid(BidRequest(app, null)) }.error?.code)
        val unknownType = YandexBidder(16, MediationInfo(), "y", "ssp").apply { requestBid(BidRequest(app, null)) }
        idle()
        // Type 16 is expected to end in error code 7 once the looper has run.
        assertEquals(7, unknownType.error?.code)
        unknownType.onNotice(AuctionNotice(1.0, false))
        // A losing notice is expected to set expiresAt to 1.
        assertEquals(1L, unknownType.expiresAt)
        // A second show of one ad fails with an Exception: the controller is told.
        val act = activity().get()
        val ctrl = controller(AdType.Interstitial)
        AdServer.filled += "yi"
        val agent = YandexFullscreenAd("yi", 0).load(ctrl)
        val spy = replay(act, ctrl, agent)
        // Unlike the Vungle replay, this failure is expected to reach the controller's
        // lastFailure.
        assertEquals("Ad has already been shown", ctrl.lastFailure?.message)
        assertEquals(listOf("fail:Error 6"), spy.events)
    }
}
