package com.cynorix.mobile.android.checkin

import com.cynorix.bridge.Scripts
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.legacycsm.SeatMapActivity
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

/**
 * Check-in's upgrade offers lead to the flight's seat map through the bridge's script (Launcher.launchSeatMapFlow,
 * delta.startMyTripsSeatMapFlow), from the app's start: the script asks the stand-in for the flight's seat map and
 * opens the seat map page that Launcher routes, which shows the cabins' seats.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SeatMapFromCheckInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun anUpgradeOfferOpensTheFlightsSeatMap() {
        // A guest finds Katherine's trip, which leaves today, and checks in: check-in offers its flight's upgrades.
        val home = Journey.guest()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.settle(home)
        Journey.type(home, "MZ4T8P", "Katherine", "Johnson")
        assertTrue(Journey.click(home, home.getString(ResourceIds3.my_trips_find_it_label)))
        val details = Journey.follow(Journey.until("the trip found") { shadowOf(home).nextStartedActivity })
        Journey.until("the check-in button") {
            Journey.settle(details)
            Journey.shown(details).takeIf { shown -> "Check in" in shown }
        }
        assertTrue(Journey.click(details, "Check in"))
        val offers = Journey.follow(shadowOf(details).nextStartedActivity)
        assertEquals(UpgradeOfferActivity::class.java, offers.javaClass)
        Journey.until("the upgrade offers") { Journey.shown(offers).takeIf { "First" in it } }
        assertTrue(Journey.click(offers, offers.getString(ResourceIds3.seatSelectionButtonText)))

        // The script's seat map page, once the stand-in has answered it.
        val seatMap = Journey.follow(Journey.until("the seat map", 30) { shadowOf(offers).nextStartedActivity })
        assertEquals(SeatMapActivity::class.java, seatMap.javaClass)
        // The page's render call has run on the script thread once it answers; the page draws on the main thread.
        Scripts.evaluate("''")
        Journey.settle(seatMap)
        val seats = Journey.views(seatMap).mapNotNull { (it.tag as? SeatViewModel)?.seatNumber }
        assertTrue(seats.toString(), seats.contains("1A"))
    }
}
