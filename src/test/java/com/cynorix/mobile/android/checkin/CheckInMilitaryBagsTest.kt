package com.cynorix.mobile.android.checkin

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.HazmatLongFormDisclaimerActivity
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

/** Military bags declared at check-in's bags step, from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CheckInMilitaryBagsTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun militaryBagsAreDroppedFreeInsteadOfPriced() {
        val offers = Journey.checkIn(Journey.findTrip("MZ4T8P", "Katherine", "Johnson"))
        Journey.until("the upgrade offers") { Journey.shown(offers).takeIf { "Comfort+" in it } }
        assertTrue(Journey.click(offers, offers.getString(ResourceIds3.continueToCheckInText)))
        val checkIn = Journey.result(offers)
        val bags = Journey.follow(Journey.until("the bags") { shadowOf(checkIn).nextStartedActivity })
        // Her second bag costs $45, until she declares her bags military: she is the one passenger, chosen already.
        repeat(2) { assertTrue(Journey.click(bags, bags.getString(R.string.select_bags_add))); Journey.settle(bags) }
        assertTrue("$45.00" in Journey.shown(bags))
        assertTrue(Journey.click(bags, bags.getString(R.string.select_bags_military_link)))
        val military = Journey.follow(Journey.until("the military bags") { shadowOf(bags).nextStartedActivity })
        assertEquals(MilitaryBaggageActivity::class.java, military.javaClass)
        assertTrue(Journey.click(military, military.getString(R.string.oci_button_done)))
        Journey.result(Journey.until("her choice kept") { Journey.settle(military); military.takeIf { it.isFinishing } })
        Journey.until("her bags at the bag drop") {
            Journey.settle(bags)
            Journey.shown(bags).takeIf { bags.getString(ResourceIds3.bag_drop_title_case) in it && "$45.00" !in it }
        }
        // Nothing to pay: both bags are checked on her flight, and the baggage disclaimer follows.
        assertTrue(Journey.click(bags, bags.getString(R.string.continue_text)))
        Journey.result(bags)
        val disclaimer = Journey.follow(Journey.until("the baggage disclaimer") {
            Journey.services()
            Journey.settle(checkIn)
            shadowOf(checkIn).nextStartedActivity
        })
        assertEquals(HazmatLongFormDisclaimerActivity::class.java, disclaimer.javaClass)
        assertEquals(2, standIn.server.data.bags.count { it.get("confirmation").asString == "MZ4T8P" })
    }
}
