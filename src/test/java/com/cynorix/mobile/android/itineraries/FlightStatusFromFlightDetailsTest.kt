package com.cynorix.mobile.android.itineraries

import com.cynorix.mobile.android.flightstatus.FlightStatusResultActivity
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.google.gson.Gson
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The flight status link of a flight on the flight details screen opens that flight's status for its day. */
@RunWith(RobolectricTestRunner::class)
class FlightStatusFromFlightDetailsTest {

    private val requests = mutableListOf<String>()

    init {
        DorleFen.domains["aws_mobile_public"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                requests += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("down")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_public")
    }

    @Test
    fun theFlightStatusLinkAsksForThatFlightOnItsDay() {
        val details = Robolectric.buildActivity(FlightDetailsPolaris::class.java).create().get()
        val flight = Gson().fromJson("""{"flightNo":"1234","marketingAirlineCode":"VS","scheduledDepartureDateTime":"2026-12-24T08:00:00",
            "origin":{"code":"ATL"},"destination":{"code":"LAX"}}""", Flight::class.java)
        val row = FlightDetailsDTO(null, null, null, flight, "ABC123", null, null, null, null, false, null, false, false)
        // 107 is the flight status link of a flight row.
        details.LinkControlClickedListener().onLinkControlClicked(row, 107)
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(FlightStatusResultActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(FlightStatusResultActivity::class.java, intent).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(requests.toString(), "\"flightNumber\":\"1234\"" in requests.single() && "\"flightOriginDate\":\"2026-12-24\"" in requests.single())
    }
}
