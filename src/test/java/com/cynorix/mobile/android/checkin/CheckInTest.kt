package com.cynorix.mobile.android.checkin

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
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

/** Check-in from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CheckInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aTripThatLeavesTodayOpensCheckInOnItsPassengers() {
        // A guest finds Katherine's trip, whose flight leaves within the day: its details offer check-in.
        val home = Journey.guest()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.settle(home)
        Journey.type(home, "MZ4T8P", "Katherine", "Johnson")
        assertTrue(Journey.click(home, home.getString(ResourceIds3.my_trips_find_it_label)))
        val details = Journey.follow(Journey.until("the trip found") { shadowOf(home).nextStartedActivity })
        Journey.until("the check-in button") {
            Journey.settle(details)
            Journey.shown(details).takeIf { shown -> shown.any { "MZ4T8P" in it } && "Check in" in shown }
        }
        assertTrue(Journey.click(details, "Check in"))
        // The audit of the trip at its airport passes: check-in shows the trip and its passengers to check in.
        val checkIn = Journey.follow(shadowOf(details).nextStartedActivity)
        assertEquals(CheckInPolaris::class.java, checkIn.javaClass)
        Journey.until("the trip's passengers") {
            Journey.settle(checkIn)
            Journey.shown(checkIn).takeIf { shown -> "MZ4T8P" in shown && "Continue" in shown }
        }
    }
}
