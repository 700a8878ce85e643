package com.cynorix.mobile.android.mirivik.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Getting a trip's boarding passes: the service's passes are stored for the trip and the boarding pass screens are told they are ready. */
@RunWith(RobolectricTestRunner::class)
class EbpServiceTest {

    private val bodies = mutableListOf<String>()

    init {
        // The private mobile domain points at this machine: trip GX7Q2K has Ada's pass for DL42 from ATL, seat 14C.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                bodies += chain.request().url.encodedPath + " " + Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                val answer = """{"passengers":[{"customerId":"c1","passengerFirstName":"Ada","passengerLastName":"Lovelace",
                    "tripSegments":[{"segmentNum":"1","flightNum":"42","operatingCarrierCode":"DL","timeZone":"America/New_York",
                    "estimatedDepartureDateTimeUTC":"2026-12-24T13:00:00Z","estimatedArrivalDateTimeUTC":"2026-12-24T18:00:00Z"}]}],
                    "boardingPassData":{"boardingPassSharedInfo":{"recordLocatorId":"GX7Q2K"},"boardingPassPaxData":[{"customerId":"c1",
                    "segmentNum":"1","legId":"1","seatId":"14C","zone":"3","originAirportCode":"ATL","destinationAirportCode":"LAX"}]}}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    @Test
    fun aTripsBoardingPassesAreFetchedStoredAndAnnounced() {
        val app = RuntimeEnvironment.getApplication()
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_checkin_retrieve_ebp", true)
        val announced = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { announced += intent.action!! }
        }, IntentFilter("com.cynorix.mobile.android.renderEbp"))

        val service = EbpService.create(app, emptySet())
        service.retrieveEbpForTrip("GX7Q2K", "ATL", null)
        val deadline = System.currentTimeMillis() + 10_000
        while (announced.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("/checkin/retrieveEbp {\"recordLocatorId\":\"GX7Q2K\",\"cityCode\":\"ATL\",\"deviceId\":\"\"}", bodies.single())
        assertEquals(listOf("com.cynorix.mobile.android.renderEbp"), announced)
        val pass = service.getBoardingPasses("GX7Q2K").single()
        assertEquals(listOf("Ada", "14C", "42", "ATL", "LAX"), listOf(pass.paxFirstName, pass.seatNumber, pass.flightNumber, pass.origin, pass.destination))
    }
}
