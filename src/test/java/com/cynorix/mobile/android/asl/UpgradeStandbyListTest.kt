package com.cynorix.mobile.android.asl

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.StringResources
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

    @Test
    fun aMemberOpensTheUpgradeRequestOfHerTripsFlight() {
        // Ada, a Medallion member, signs in and opens her trip; its flight is open to upgrades.
        val home = Journey.signIn()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("her trip on the trips tab") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { "KQ7N2B" in it } } }
        assertTrue(Journey.click(home, "KQ7N2B"))
        val details = shadowOf(home).nextStartedActivity?.let { Journey.follow(it) } ?: home
        val eligible = details.getString(StringResources.upgradeEligibleLabel)
        Journey.until("the upgrade request link") { Journey.settle(details); Journey.shown(details).takeIf { eligible in it } }
        assertTrue(Journey.click(details, eligible))
        val request = Journey.follow(Journey.until("the upgrade request") { shadowOf(details).nextStartedActivity })
        // The request screen lists her flight.
        Journey.until("her flight's request") { Journey.settle(request); Journey.shown(request).takeIf { "DL1421: ATL - LAX" in it } }
    }
}
