package com.cynorix.mobile.android.flightschedules.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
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

/** Flight schedules between two airports: the day's flights, each with its legs and number of stops. */
@RunWith(RobolectricTestRunner::class)
class FlightSchedulesViewModelTest {

    private val bodies = mutableListOf<String>()

    init {
        // The v2 domain points at this machine: ATL-LAX on 24 Dec has DL42 non-stop and DL7 via DFW.
        DorleFen.domains["v2"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                bodies += chain.request().url.encodedPath + " " + Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("v2")
    }

    private fun leg(flight: String, from: String, to: String, departs: String, arrives: String) =
        """{"flightNumber":"$flight","operatedByCarrierName":"Delta","departureAirportCode":"$from","arrivalAirportCode":"$to",
            "departureDateTime":"$departs","arrivalDateTime":"$arrives"}"""

    private val answer = """{"flightSchedulesResponse":{"status":"SUCCESS","schedulesResponse":{"flightScheduleTO":{
        "departureAirportCode":"ATL","arrivalAirportCode":"LAX","departureDate":"2026-12-24",
        "flightScheduleSliceTOList":[{"flightScheduleFlightLegTOList":${leg("42", "ATL", "LAX", "2026-12-24T08:00:00", "2026-12-24T10:00:00")}},
          {"flightScheduleFlightLegTOList":[${leg("7", "ATL", "DFW", "2026-12-24T12:00:00", "2026-12-24T13:30:00")},
                                            ${leg("7", "DFW", "LAX", "2026-12-24T15:00:00", "2026-12-24T16:30:00")}]}]}}}}"""

    @Test
    fun theDaysFlightsAreListedWithTheirLegsAndStops() {
        // The schedules screen's view model, built by the Hilt factory from the search the user made (month 11 = December).
        val intent = Intent().putExtra("com.cynorix.mobile.android.departing", "atl").putExtra("com.cynorix.mobile.android.arriving", "lax")
            .putExtra("com.cynorix.mobile.android.day", "24").putExtra("com.cynorix.mobile.android.month", "11")
            .putExtra("com.cynorix.mobile.android.year", "2026")
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[FlightSchedulesViewModel::class.java]
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value !is FlightScheduleState.Success && viewModel.uiState.value !is FlightScheduleState.Error &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(bodies.single(), bodies.single().startsWith("/getFlightSchedule ") && "ATL" in bodies.single() && "2026-12-24" in bodies.single())
        val trips = (viewModel.uiState.value as FlightScheduleState.Success).response
        assertEquals(listOf("42" to 0, "7" to 1), trips.map { it.flightNumber to it.numberOfStops })
        assertEquals(listOf("ATL", "DFW"), trips[1].segments!!.map { it.segmentOrigin })
        assertEquals(listOf("LAX", "LAX"), trips.map { it.segments!!.last().segmentDestination })
    }
}
