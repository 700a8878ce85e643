package com.cynorix.mobile.android.checkin

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.HazmatLongFormDisclaimerActivity
import com.cynorix.mobile.android.baggage.SelectBaggageActivity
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
        val details = Journey.findTrip("MZ4T8P", "Katherine", "Johnson")
        // The audit of the trip at its airport passes; the trip flies in Main Cabin, so check-in first offers upgrades
        // priced from the flight's time in the air.
        val offers = Journey.checkIn(details)
        assertEquals(UpgradeOfferActivity::class.java, offers.javaClass)
        Journey.until("the upgrade offers") { Journey.shown(offers).takeIf { "Comfort+" in it && "First" in it && "$290.00" in it } }
        assertTrue(Journey.click(offers, offers.getString(ResourceIds3.continueToCheckInText)))
        // Declined: check-in goes on to its passenger's bags, the first one free for her.
        val checkIn = Journey.result(offers)
        assertEquals(CheckInPolaris::class.java, checkIn.javaClass)
        val bags = Journey.follow(Journey.until("the bags") { shadowOf(checkIn).nextStartedActivity })
        assertEquals(SelectBaggageActivity::class.java, bags.javaClass)
        assertTrue(Journey.click(bags, bags.getString(R.string.select_bags_add)))
        Journey.settle(bags)
        assertTrue(Journey.shown(bags).containsAll(listOf("Katherine Johnson", "1", "$0.00")))
        // Her free bag goes into the cart, which the stand-in checks on her flight (with its tag); the baggage
        // disclaimer follows.
        assertTrue(Journey.click(bags, bags.getString(R.string.continue_text)))
        Journey.result(bags)
        val disclaimer = Journey.follow(Journey.until("the baggage disclaimer") {
            Journey.services()
            Journey.settle(checkIn)
            shadowOf(checkIn).nextStartedActivity
        })
        assertEquals(HazmatLongFormDisclaimerActivity::class.java, disclaimer.javaClass)
        assertEquals(1, standIn.server.data.bags.count { it.get("confirmation").asString == "MZ4T8P" })
        assertTrue(Journey.click(disclaimer, disclaimer.getString(R.string.acknowledge)))
        Journey.result(disclaimer)
        // Acknowledged: she is checked in, and Today shows her flight with her boarding pass.
        val today = Journey.follow(Journey.until("Today") { Journey.settle(checkIn); shadowOf(checkIn).nextStartedActivity })
        Journey.until("her boarding pass") {
            Journey.settle(today)
            Journey.shown(today).takeIf { "Katherine Johnson" in it && today.getString(R.string.boardingPassAvailableLabel) in it }
        }
        assertTrue(standIn.server.data.checkIns.any { it.get("confirmation").asString == "MZ4T8P" })
        // The bag tracker link tracks her checked bag: checked at Atlanta, her flight not yet boarding.
        val tracker = Journey.openLink("flyapp://bag-tracker")
        val tag = standIn.server.data.bags.single { it.get("confirmation").asString == "MZ4T8P" }.get("tag").asString
        Journey.until("her bag's status") {
            Journey.settle(tracker)
            Journey.shown(tracker).takeIf { shown -> shown.any { tag in it } && shown.any { "Checked in at ATL" in it } }
        }
    }
}
