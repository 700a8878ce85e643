package com.cynorix.mobile.android.mirivik

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/** Today from the app's start against the stand-in services: a member's flight of the day. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TodayTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aMemberWhoseFlightLeavesWithinTheDaySeesItOnToday() {
        // Katherine's DL1421 to Los Angeles departs within the day: home opens Today on it.
        val today = Journey.signIn("9900778899", "Orbit1962")
        Journey.until("the Today card") {
            Journey.settle(today)
            Journey.shown(today).takeIf { shown -> shown.any { "Los Angeles" in it } }
        }
    }
}
