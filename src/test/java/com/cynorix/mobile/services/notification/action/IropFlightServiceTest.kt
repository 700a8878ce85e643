package com.cynorix.mobile.services.notification.action

import app.trips.cache.TripsStore
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.notification.model.Action
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details
import com.cynorix.mobile.android.basemodule.commons.notification.model.Entities
import com.cynorix.mobile.android.basemodule.commons.notification.model.NotificationFlightLeg
import com.cynorix.mobile.android.basemodule.commons.notification.model.PNR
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** "Keep my flight" on a disrupted-flight notification: the choice is sent for the trip's protected segment and the trip is fetched again and stored. */
@RunWith(RobolectricTestRunner::class)
class IropFlightServiceTest {

    private val requests = mutableListOf<String>()

    init {
        // The private mobile domain points at this machine: it takes the choice and answers trip GX7Q2K.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                requests += chain.request().url.encodedPath + " " + Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                val answer = if (chain.request().url.encodedPath.endsWith("getPNR"))
                    """{"getPnrResponse":{"tripsResponse":[{"id":"b1","pnr":{"confirmationNumber":"GX7Q2K","itineraries":[{"departureDateTime":"2026-12-24T08:00:00-0500",
                       "origin":{"code":"ATL"},"destination":{"code":"LAX"},"flights":[{"flightNo":"42","departureDateTime":"2026-12-24T08:00:00-0500",
                       "origin":{"code":"ATL"},"destination":{"code":"LAX"}}]}]}}]}}"""
                else "{}"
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
    fun keepingTheOriginalFlightSendsTheChoiceAndStoresTheTrip() {
        val app = RuntimeEnvironment.getApplication()
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_acl_irop", true)
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_mytrips_getpnr", true)
        val details = Details(subCategory = "irop", entities = Entities(pnr = PNR("GX7Q2K", "Ada", "Lovelace", NotificationFlightLeg(protectedSegmentId = "2"))))

        // The notification's button, as the notification workers build it, then the service it starts.
        val button = NotificationActionFactory.get(Action(action = "keepOriginalFlight", title = "Keep my flight"), app, 7, details)
        val work = shadowOf(button).savedIntent
        assertEquals(IropFlightService::class.java.name, work.component?.className)
        Robolectric.buildService(IropFlightService::class.java).create().get().onHandleWork(work)

        val deadline = System.currentTimeMillis() + 10_000
        val store = TripsStore.create(app)
        while (store.allCached.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("/mytrips/pnr/keepOriginal", "/mytrips/getPNR"), requests.map { it.substringBefore(' ') })
        assertTrue(requests[0], "GX7Q2K" in requests[0] && "Lovelace" in requests[0] && "\"2\"" in requests[0])
        assertEquals(listOf("GX7Q2K"), store.allCached.map { it.pnrDto?.confirmationNumber })
    }

    @Test
    fun eachDisruptedTripsButtonKeepsItsOwnTrip() {
        val app = RuntimeEnvironment.getApplication()
        val keep = Action(action = "keepOriginalFlight", title = "Keep my flight")
        fun details(trip: String) = Details(subCategory = "irop", entities = Entities(pnr = PNR(trip, "Ada", "Lovelace", NotificationFlightLeg(protectedSegmentId = "2"))))

        // Two disruption notifications, for two of her trips: the older one's button still keeps the older trip's flight.
        val older = NotificationActionFactory.get(keep, app, 7, details("GX7Q2K"))
        NotificationActionFactory.get(keep, app, 8, details("HB4M9T"))
        assertEquals("GX7Q2K", shadowOf(older).savedIntent.getStringExtra(IropFlightService.EXTRA_RECORD_LOCATOR))
    }
}
