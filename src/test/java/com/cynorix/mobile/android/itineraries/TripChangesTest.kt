package com.cynorix.mobile.android.itineraries

import android.app.Activity
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.reshop.ReshopActivity
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/** Changes to a trip from its details against the stand-in services: its seats, its flights. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TripChangesTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /** A guest finds Ada's trip by its number and name (or opens its card once the trips store holds it). */
    private fun openTrip(): Activity {
        val home = Journey.guest()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.settle(home)
        val details = if (Journey.shown(home).any { "KQ7N2B" in it }) {
            Journey.click(home, "KQ7N2B")
            shadowOf(home).nextStartedActivity?.let { Journey.follow(it) } ?: home
        } else {
            Journey.type(home, "KQ7N2B", "Ada", "Lovelace")
            assertTrue(Journey.click(home, home.getString(ResourceIds3.my_trips_find_it_label)))
            Journey.follow(Journey.until("the trip found") { shadowOf(home).nextStartedActivity })
        }
        Journey.until("the trip's details") {
            Journey.settle(details)
            Journey.shown(details).takeIf { shown -> shown.any { "1421" in it } }
        }
        return details
    }

    private fun next(activity: Activity): Activity = Journey.follow(Journey.until("the next screen") { shadowOf(activity).nextStartedActivity })

    @Test
    fun aPassengersSeatMapOpensOnTheFlight() {
        val details = openTrip()
        assertTrue(Journey.click(details, "Passenger count"))
        Journey.settle(details)
        assertTrue(Journey.click(details, "view passenger"))
        val passenger = next(details)
        Journey.settle(passenger)
        assertTrue(Journey.click(passenger, "Change seat"))
        // The seat map of the passenger's flight: the cabins of its aircraft, row by row, for the passenger.
        val seatMap = next(passenger)
        assertEquals(TripsSeatMapActivity::class.java, seatMap.javaClass)
        Journey.until("the flight's cabins") {
            Journey.settle(seatMap)
            Journey.shown(seatMap).takeIf { shown -> "Comfort+" in shown && "Main Cabin" in shown && "37" in shown }
        }
        assertTrue(Journey.shown(seatMap).any { "Ada Lovelace" in it })
    }

    @Test
    fun aFlightChangeStartsFromTheTrip() {
        val details = openTrip()
        assertTrue(Journey.click(details, "Modify flight"))
        // The trip's flights can still change: the change screen offers it.
        val change = next(details)
        assertEquals(ReshopActivity::class.java, change.javaClass)
        Journey.until("the change of flights") {
            Journey.settle(change)
            Journey.shown(change).takeIf { shown -> "Change flight" in shown }
        }
        assertTrue(Journey.click(change, "Change flight"))
        // The change of flights lists the trip's flights, a row each, to pick the ones to change.
        Journey.until("the trip's flights to change") {
            Journey.settle(change)
            Journey.shown(change).takeIf { shown -> "Add flight" in shown && shown.any { it.startsWith("Flight title") } }
        }
    }
}
