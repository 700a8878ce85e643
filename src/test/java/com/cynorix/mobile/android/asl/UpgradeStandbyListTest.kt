package com.cynorix.mobile.android.asl

import android.app.Activity
import android.widget.CheckBox
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.mirivik.MiriVikResIds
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
    fun aMemberRequestsAnUpgradeOfHerTripsFlight() {
        // Ada, a Medallion member, signs in and opens her trip; its flight is open to upgrades.
        val details = tripOf(Journey.signIn(), "KQ7N2B")
        val eligible = details.getString(StringResources.upgradeEligibleLabel)
        Journey.until("the upgrade request link") { Journey.settle(details); Journey.shown(details).takeIf { eligible in it } }
        assertTrue(Journey.click(details, eligible))
        val request = Journey.follow(Journey.until("the upgrade request") { shadowOf(details).nextStartedActivity })
        // The request screen lists her flight; she asks for First and sends the request.
        Journey.until("her flight's request") { Journey.settle(request); Journey.shown(request).takeIf { "DL1421: ATL - LAX" in it } }
        Journey.tap(request.requireViewById<CheckBox>(R.id.checkbox_request_upgrade_first_business))
        assertTrue(Journey.click(request, request.getString(R.string.save)))
        Journey.until("the request sent", 40) { Journey.settle(request); request.isFinishing.takeIf { it } }
        // Back on her trip, the flight's upgrade list shows her.
        assertTrue(Journey.click(details, details.getString(R.string.fd_upgrade_standby_list)))
        val lists = Journey.follow(Journey.until("the lists") { shadowOf(details).nextStartedActivity })
        Journey.until("her name on the upgrade list") { Journey.settle(lists); Journey.shown(lists).takeIf { shown -> shown.any { "LOV/A" in it } } }
    }

    @Test
    fun aPassengerOnStandbySeesHerPlaceOnTheList() {
        // Frances Allen signs in and opens her trip: she flies on standby, the only one on her flight's list.
        val details = tripOf(Journey.signIn("9900556677", "Optimize2006"), "TW9S4C")
        val link = details.getString(R.string.check_standby_status)
        val place = details.getString(MiriVikResIds.t1, "1", "1")
        Journey.until("her standby place") { Journey.settle(details); Journey.shown(details).takeIf { place in it && link in it } }
        assertTrue(Journey.click(details, link))
        val lists = Journey.follow(Journey.until("the standby list") { shadowOf(details).nextStartedActivity })
        val status = lists.getString(StringResources.asl_waitlist_position_of_total, 1, 1)
        Journey.until("her place on the standby list") { Journey.settle(lists); Journey.shown(lists).takeIf { "Frances Allen" in it && status in it } }
    }

    /** From home, the Trips tab's trip of this confirmation number: its details. */
    private fun tripOf(home: Activity, confirmation: String): Activity {
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("her trip on the trips tab") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { confirmation in it } } }
        assertTrue(Journey.click(home, confirmation))
        return shadowOf(home).nextStartedActivity?.let { Journey.follow(it) } ?: home
    }
}
