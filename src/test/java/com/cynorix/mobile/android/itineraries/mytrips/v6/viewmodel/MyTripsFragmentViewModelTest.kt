package com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions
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

/** Finding a trip by its confirmation number on My Trips: the service's trip is stored, counted and listed; a refusal keeps its message. */
@RunWith(RobolectricTestRunner::class)
class MyTripsFragmentViewModelTest {

    private val bodies = mutableListOf<String>()

    init {
        // The private mobile domain points at this machine. It knows trip GX7Q2K of Ada Lovelace.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                bodies += chain.request().url.encodedPath + " " + body
                val answer = if ("GX7Q2K" in body)
                    """{"getPnrResponse":[{"tripsResponse":[{"id":"b1","pnr":{"confirmationNumber":"GX7Q2K","itineraries":[{"departureDateTime":"2026-12-24T08:00:00-0500",
                       "origin":{"code":"ATL"},"destination":{"code":"LAX"},"flights":[{"flightNo":"42","departureDateTime":"2026-12-24T08:00:00-0500",
                       "arrivalDateTime":"2026-12-24T10:00:00-0500","origin":{"code":"ATL"},"destination":{"code":"LAX"}}]}]}}]}]}"""
                else """{"getPnrResponse":[{"status":"FAIL","errorMessage":"We could not find that trip."}]}"""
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
    fun aConfirmationNumberFindsTheTripAndStoresIt() {
        // My Trips lives in the bottom bar's screen; its view model comes from that screen's Hilt factory.
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[MyTripsFragmentViewModel::class.java]
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_mytrips_getpnr", true)

        viewModel.search(FindByOptions.CONFIRMATION_NUMBER, "ZZZZZZ", "Ada", "Lovelace")
        val refused = await(viewModel) as MyTripsFragmentViewModel.UiState.Error
        assertEquals("We could not find that trip.", refused.error?.errorMessage)

        viewModel.search(FindByOptions.CONFIRMATION_NUMBER, "GX7Q2K", "Ada", "Lovelace")
        val found = await(viewModel) as MyTripsFragmentViewModel.UiState.Success
        assertEquals(listOf("GX7Q2K"), found.response.map { it.pnrDto?.confirmationNumber })
        assertTrue(bodies.last(), bodies.last().startsWith("/mytrips/getPNR ") && "\"firstName\":\"Ada\"" in bodies.last())
        viewModel.loadTripCount()
        assertEquals(1, viewModel.getTripCount().value)
        assertEquals(listOf("GX7Q2K"), viewModel.getPnrDatabaseHelper().allCached.map { it.pnrDto?.confirmationNumber })
    }

    private fun await(viewModel: MyTripsFragmentViewModel): MyTripsFragmentViewModel.UiState {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.getUiState().value
            if (state !is MyTripsFragmentViewModel.UiState.Loading) return state!!
            Thread.sleep(10)
        }
        return viewModel.getUiState().value!!
    }
}
