package com.cynorix.mobile.android.checkin

import com.cynorix.bridge.Scripts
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
        val details = Journey.findTrip("MZ4T8P", "Katherine", "Johnson")
        val offers = Journey.checkIn(details)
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
