package com.cynorix.mobile.android.mirivik

import android.widget.TextView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.mirivik.views.BoardingStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.Journey
import server.StandIn

/** The boarding pass from the app's start against the stand-in services: a member checks in and opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BoardingPassTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aMemberWhoChecksInSeesHerBoardingPassAndHerZoneAtTheGate() {
        // Katherine signs in and checks in on her trip of the day from the Trips tab: no upgrade, no bags.
        val home = Journey.signIn("9900778899", "Orbit1962", last = BottomNavigationBarActivity::class.java)
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("her trip on the trips tab") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { "MZ4T8P" in it } } }
        assertTrue(Journey.click(home, "MZ4T8P"))
        val offers = Journey.checkIn(shadowOf(home).nextStartedActivity?.let { Journey.follow(it) } ?: home)
        assertTrue(Journey.click(offers, offers.getString(ResourceIds3.continueToCheckInText)))
        val checkIn = Journey.result(offers)
        val bags = Journey.follow(Journey.until("the bags") { shadowOf(checkIn).nextStartedActivity })
        assertTrue(Journey.click(bags, bags.getString(R.string.continue_text)))
        Journey.result(bags)
        val disclaimer = Journey.follow(Journey.until("the baggage disclaimer") {
            Journey.services()
            Journey.settle(checkIn)
            shadowOf(checkIn).nextStartedActivity
        })
        assertTrue(Journey.click(disclaimer, disclaimer.getString(R.string.acknowledge)))
        Journey.result(disclaimer)
        // Check-in ends on Today: her boarding pass (flight, boarding time, seat in her cabin, zone) and her gate.
        val today = Journey.follow(Journey.until("Today") { Journey.settle(checkIn); shadowOf(checkIn).nextStartedActivity })
        Journey.until("her boarding pass") {
            Journey.settle(today)
            Journey.shown(today).takeIf { it.containsAll(listOf("Katherine Johnson", "1421", "8:35 AM", "Main Cabin", "11A", "5", "E15")) }
        }
        // Its "Boarding pass available" opens the gate's boarding zones, hers (Main Cabin, zone 5) in bold.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        assertTrue(Journey.click(dialog.window!!.decorView, today.getString(R.string.boardingPassAvailableLabel)))
        val gate = Journey.follow(Journey.until("the boarding status") { Journey.settle(today); shadowOf(today).nextStartedActivity })
        assertEquals(BoardingStatusActivity::class.java, gate.javaClass)
        Journey.until("the zones") { Journey.settle(gate); Journey.shown(gate).takeIf { it.containsAll(listOf("First", "Comfort+", "Main Cabin")) } }
        val zones = Journey.views(gate).filterIsInstance<TextView>().filter { it.id == R.id.zoneName }
        assertEquals(listOf("Main Cabin"), zones.filter { it.typeface.isBold }.map { it.text.toString() })
    }
}
