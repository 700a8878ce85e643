package com.cynorix.mobile.android.itineraries

import android.app.Activity
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel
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

/** A paid seat bought from a trip's seat map with the member's saved card, from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PaidSeatTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    private fun next(activity: Activity): Activity =
        Journey.follow(Journey.until("the next screen") { Journey.settle(activity); shadowOf(activity).nextStartedActivity })

    @Test
    fun aComfortPlusSeatIsPricedAndHerCardIsDeclined() {
        // Katherine signs in; her trip on the Trips tab, its passenger, and the seat map of its first flight.
        val home = Journey.signIn("9900778899", "Orbit1962", BottomNavigationBarActivity::class.java)
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("her trip") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { "MZ4T8P" in it } } }
        assertTrue(Journey.click(home, "MZ4T8P"))
        Journey.until("the passenger count") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { "Passenger count" in it } } }
        assertTrue(Journey.click(home, "Passenger count"))
        Journey.settle(home)
        assertTrue(Journey.click(home, "view passenger"))
        val passenger = next(home)
        assertTrue(Journey.click(passenger, "Change seat"))
        val seatMap = next(passenger)
        assertEquals(TripsSeatMapActivity::class.java, seatMap.javaClass)
        // A Comfort+ seat, above her Main Cabin fare, is hers as a paid seat.
        Journey.tap(Journey.until("the Comfort+ seats") {
            Journey.settle(seatMap)
            Journey.views(seatMap).firstOrNull { (it.tag as? SeatViewModel)?.seatNumber == "9C" }
        })
        Journey.settle(seatMap)
        assertTrue(Journey.shown(seatMap).contains(seatMap.getString(ResourceIds3.paidSeatSelectionLabel)))
        // On the next flight she holds no seat (its box shows "--"); Done puts the paid seat in checkout: the purchase summary, at its price.
        assertTrue(Journey.click(seatMap, "Show next flight"))
        val nextFlight = Journey.until("the next flight's seats") { Journey.settle(seatMap); Journey.shown(seatMap).takeIf { shown -> shown.any { "1422" in it } } }
        assertTrue(nextFlight.toString(), "--" in nextFlight)
        assertTrue(Journey.click(seatMap, "Done"))
        val summary = next(seatMap)
        assertEquals(BottomSheetContainerActivity::class.java, summary.javaClass)
        Journey.until("the seat's price", 30) {
            Journey.settle(summary)
            Journey.shown(summary).takeIf { shown -> shown.any { "Katherine Johnson" in it } && "Seat assignment 9 C" in shown && "$59.00" in shown }
        }
        // She gives her contact details and her saved card's code, and pays: the payment is unpaid, so it is declined.
        Journey.until("her saved card") { Journey.settle(summary); Journey.shown(summary).firstOrNull { "1881" in it } }
        Journey.type(summary, "7575550142", "katherine.johnson@example.com", "katherine.johnson@example.com", "123")
        assertTrue(Journey.click(summary, summary.getString(ResourceIds3.validCardButtonLabel)))
        Journey.until("the declined payment", 40) {
            Journey.settle(summary)
            Journey.shown(summary).takeIf { "Your payment was declined. Your seats were not changed." in it }
        }
        assertTrue(standIn.server.data.seats.none { it.get("seat").asString == "9C" })
    }
}
