package com.cynorix.mobile.android.traveling

import com.cynorix.mobile.android.AppStrings
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/**
 * More's aircraft row lists the fleet from the services' feed: the aircraft that fly the timetable, by maker (the
 * app's bundled list is empty, so each name shown came from the feed); an aircraft opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AircraftStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun moreListsTheAircraftOfTheTimetable() {
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_MORE_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(AppStrings.MORE_HELP_ITEM)))
        Journey.until("the fleet") { Journey.settle(home); Journey.shown(root).takeIf { it.containsAll(listOf("Airbus A220-300", "Boeing 757-200")) } }
        // An aircraft opens its details: the range and cruising speed that the feed gives it (the details stopped on a
        // feed without them).
        assertTrue(Journey.click(root, "Boeing 737-800"))
        Journey.until("the aircraft's details") {
            Journey.settle(home)
            Journey.shown(root).takeIf { shown -> shown.any { " MI (" in it } && shown.any { " MPH (" in it } }
        }
    }

    @Test
    fun theCruisingSpeedShowsItsOwnMetricUnit() {
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_MORE_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(AppStrings.MORE_HELP_ITEM)))
        Journey.until("the fleet") { Journey.settle(home); Journey.shown(root).takeIf { it.contains("Boeing 737-800") } }
        assertTrue(Journey.click(root, "Boeing 737-800"))
        // The feed gives the speed in mph and km/h, the range in mi and km: the speed's metric unit is its own.
        val speed = Journey.until("the aircraft's speed") {
            Journey.settle(home)
            Journey.shown(root).firstOrNull { " MPH (" in it }
        }
        assertTrue(speed, speed.endsWith(" KM/H)"))
    }
}
