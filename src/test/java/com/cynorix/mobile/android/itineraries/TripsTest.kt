package com.cynorix.mobile.android.itineraries

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import app.boardingpass.db.BoardingPassDao
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.CheckInEligibility
import com.cynorix.mobile.trips.domain.PnrInfo
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/** The trips jobs from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TripsTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aMembersTripShowsOnTheTripsTabAndOpensItsDetails() {
        // Grace's trip departs in some days: home stays on its tabs (a trip of the day opens Today).
        val home = Journey.signIn("9900445566", "Compiler59")
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("the trip on the trips tab") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "HV3R8M" in it } }
        }
        // The trip's card opens its details: its flights and passengers.
        Journey.click(home, "HV3R8M")
        Journey.until("the trip's details") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "DL 1" in it } && shown.any { "Boeing 767-400" in it } }
        }
    }

    @Test
    fun aGuestFindsATripByItsConfirmationNumberAndLastName() {
        val home = Journey.guest()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.settle(home)
        Journey.type(home, "HV3R8M", "Grace", "Hopper")
        assertTrue(Journey.click(home, home.getString(ResourceIds3.my_trips_find_it_label)))
        // The trip found opens in its details on home, headed by where it goes: JFK to London.
        val details = Journey.follow(Journey.until("the trip found") { shadowOf(home).nextStartedActivity })
        Journey.until("the trip's details") {
            Journey.settle(details)
            Journey.shown(details).takeIf { shown -> shown.any { "HV3R8M" in it } && shown.any { "DL 1" in it } &&
                details.getString(ResourceIds3.tripDestinationSingle, "London") in shown }
        }
    }

    @Test
    fun aTripWithALaterPassengerNotCheckedInStillOffersCheckIn() {
        // The first passenger is checked in and the second is not, so check-in is not complete.
        val seat = { checkedIn: Boolean -> "{\"flightSeats\":[{\"segmentId\":\"1\",\"legId\":\"1\",\"checkedIn\":$checkedIn}]}" }
        val response = Gson().fromJson("{\"tripsResponse\":[{\"pnr\":{\"confirmationNumber\":\"HV3R8M\"," +
            "\"itineraries\":[{\"checkinEligible\":true,\"origin\":{\"code\":\"ATL\"},\"departureDateTime\":\"2030-01-02T10:00:00\",\"flights\":[{\"segmentId\":\"1\",\"legId\":\"1\"}]}]," +
            "\"passengers\":[${seat(true)},${seat(false)}]}}]}", GetPNRResponse::class.java)
        val eligibility = CheckInEligibility(PnrInfo(response), 0, true, BoardingPassDao(RuntimeEnvironment.getApplication()))
        assertTrue(eligibility.canCheckIn())
    }
}
