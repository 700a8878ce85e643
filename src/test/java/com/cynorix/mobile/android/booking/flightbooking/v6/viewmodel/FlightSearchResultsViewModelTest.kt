package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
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

/** Searching for flights: the search is sent and each flight the service offers under the shown brand becomes a result card. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchResultsViewModelTest {

    private val bodies = mutableListOf<String>()
    private var code = 200

    init {
        // The private mobile domain points at this machine: ATL-LAX on 24 Dec has DL42 and DL7 in Main Cabin.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                bodies += chain.request().url.encodedPath + " " + Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    private fun itinerary(flight: String, departs: String, arrives: String) = """{"id":"$flight",
        "trips":[{"originAirportCode":"ATL","destinationAirportCode":"LAX","stopCount":0,"tripDepartureTime":"$departs","tripArrivalTime":"$arrives",
          "flightSegment":[{"originAirportCode":"ATL","destinationAirportCode":"LAX","marketingCarrier":{"code":"DL"},"marketingFlightNumber":"$flight"}]}],
        "fares":[{"brandByFlightLeg":[{"dlbrandId":"MAIN","brandId":"MAIN"}],"isSoldOut":false}]}"""

    private val answer = """{"compareExperiences":false,"selectedDisplayFareType":"MAIN",
        "availableBrands":[{"brandId":"MAIN","brandName":"Main Cabin","brandIndex":1}],
        "itinerary":[${itinerary("42", "2026-12-24T08:00:00", "2026-12-24T10:00:00")},${itinerary("7", "2026-12-24T18:00:00", "2026-12-24T20:00:00")}]}"""

    @Test
    fun aSearchShowsEachFlightOfTheShownBrand() {
        val request = ShopRequest(listOf(ShopRequest.Segment("2026-12-24", "ATL", "LAX", null)), emptyList(), "3", "ONE_WAY", priceType = "Revenue", sortBy = "deltaScheduleAward")
        // The results screen's view model, built by the Hilt factory from the intent's extras as the app starts it.
        val intent = Intent().putExtra(FlightSearchResultsViewModel.SHOP_REQUEST, request)
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[FlightSearchResultsViewModel::class.java]
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_search_for_a_flight", true)

        viewModel.initiateSearch()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.flightSearchResultsViewState.value.flightSearchResultsResponse == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(bodies.single(), "\"origin\":\"ATL\"" in bodies.single() && "\"departureDate\":\"2026-12-24\"" in bodies.single())
        val cards = viewModel.getFlightDisplayModelForSelectedAvailableBrand(activity)
        assertEquals(listOf("DL42", "DL7"), cards.map { card -> card.flightSegments.joinToString { it.code + it.flightNumber } })
        assertEquals(listOf("ATL-LAX", "ATL-LAX"), cards.map { it.origin + "-" + it.destination })
        assertEquals(listOf("8:00am-10:00am", "6:00pm-8:00pm"), cards.map { it.departure + "-" + it.arrival })
    }

    /** The service fails the search: its error is shown and the screen stops loading, so the spinner does not stay up. */
    @Test
    fun aSearchTheServiceFailsShowsTheErrorAndNoLongerLoads() {
        code = 500
        val request = ShopRequest(listOf(ShopRequest.Segment("2026-12-24", "ATL", "LAX", null)), emptyList(), "3", "ONE_WAY", priceType = "Revenue", sortBy = "deltaScheduleAward")
        val intent = Intent().putExtra(FlightSearchResultsViewModel.SHOP_REQUEST, request)
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[FlightSearchResultsViewModel::class.java]
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_search_for_a_flight", true)
        val events = mutableListOf<FlightSearchResultsEvent>()
        viewModel.event.observeForever { events += it }

        viewModel.initiateSearch()
        val deadline = System.currentTimeMillis() + 10_000
        while (events.none { it is FlightSearchResultsEvent.DisplaySearchError } && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(events.toString(), events.any { it is FlightSearchResultsEvent.DisplaySearchError })
        assertEquals(false, viewModel.flightSearchResultsViewState.value.isLoading)
    }
}
