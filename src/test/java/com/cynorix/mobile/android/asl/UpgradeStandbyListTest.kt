package com.cynorix.mobile.android.asl

import com.cynorix.mobile.android.R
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

/** A flight's upgrade and standby lists from its trip's details, against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class UpgradeStandbyListTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aTripsFlightOpenToUpgradesListsThem() {
        // A guest finds Ada's trip: its flights fly in Main Cabin, open to upgrades.
        val details = Journey.findTrip("KQ7N2B", "Ada", "Lovelace")
        val link = details.getString(R.string.fd_upgrade_standby_list)
        Journey.until("the upgrade and standby link") { Journey.settle(details); Journey.shown(details).takeIf { link in it } }
        assertTrue(Journey.click(details, link))
        val lists = Journey.follow(Journey.until("the lists") { shadowOf(details).nextStartedActivity })
        assertEquals(AirportStandbyListActivity::class.java, lists.javaClass)
        // No one on her flight has asked for an upgrade yet: the Boeing 737-900's twenty First seats are all left.
        Journey.until("the seats left in First") { Journey.settle(lists); Journey.shown(lists).takeIf { "F" in it && "20" in it } }
    }
}
