package com.cynorix.mobile.android.checkin.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.ui.state.ApiResult
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.core.domain.checkin.request.SelectedPassenger
import com.cynorix.mobile.android.mirivik.services.EbpService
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Checking in: the chosen passenger is sent, comes back checked in, and their boarding pass is stored for the trip. */
@RunWith(RobolectricTestRunner::class)
class CheckInPolarisViewModelTest {

    private val bodies = mutableListOf<String>()

    init {
        // The public mobile domain points at this machine: it checks in Ada on DL42 ATL-LAX, seat 14C.
        DorleFen.domains["aws_mobile_public"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                bodies += chain.request().url.encodedPath + " " + Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                val answer = """{"passengers":[{"customerId":"c1","passengerNumber":"1","passengerFirstName":"Ada","passengerLastName":"Lovelace",
                    "tripSegments":[{"segmentNum":"1","flightNum":"42","operatingCarrierCode":"DL","departureAirportCode":"ATL","arrivalAirportCode":"LAX",
                    "estimatedDepartureDateTimeUTC":"2026-12-24T13:00:00Z","estimatedArrivalDateTimeUTC":"2026-12-24T18:00:00Z","timeZone":"America/New_York"}]}],
                    "boardingPassData":{"boardingPassSharedInfo":{"recordLocatorId":"GX7Q2K"},"boardingPassPaxData":[{"customerId":"c1","segmentNum":"1","legId":"1","seatId":"14C","zone":"3",
                    "originAirportCode":"ATL","destinationAirportCode":"LAX","signedBarcode2D":"M1LOVELACE/ADA"}]}}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_public")
    }

    @Test
    fun theCheckedInPassengersBoardingPassIsStored() {
        // CheckInPolaris gets its view model from its Hilt factory and, on success, does what handleCheckInSuccess does.
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[CheckInPolarisViewModel::class.java]
        viewModel.processCheckIn("GX7Q2K", "ATL", null, listOf(SelectedPassenger("1", "1", "Y")), null, false, "device-1")
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.result.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val response = (viewModel.result.value as ApiResult.CheckInSuccess).checkInResponse!!
        assertTrue(bodies.single(), bodies.single().startsWith("/checkin/ ") && "GX7Q2K" in bodies.single() && "\"firstNIN\":\"1\"" in bodies.single())

        viewModel.markCheckedInPassengers(response)
        viewModel.saveBoardingPasses(EbpService.create(activity, emptySet()), response)
        assertEquals(listOf(true), response.passengers.map { it.isCheckedIn })
        val pass = EbpService.create(activity, emptySet()).getBoardingPasses("GX7Q2K").single()
        assertEquals(listOf("Ada", "14C", "42", "ATL"), listOf(pass.paxFirstName, pass.seatNumber, pass.flightNumber, pass.origin))
    }
}
