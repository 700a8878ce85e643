package com.cynorix.mobile.android.checkin

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.SelectBaggageActivity
import com.cynorix.mobile.android.payment.CheckInPurchaseSummaryActivity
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

/** A bag bought at check-in, from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CheckInPaidBagTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aSecondBagIsPricedInThePurchaseSummary() {
        val details = Journey.findTrip("MZ4T8P", "Katherine", "Johnson")
        Journey.until("the check-in button") { Journey.settle(details); Journey.shown(details).takeIf { "Check in" in it } }
        assertTrue(Journey.click(details, "Check in"))
        val offers = Journey.follow(shadowOf(details).nextStartedActivity, UpgradeOfferActivity::class.java)
        Journey.until("the upgrade offers") { Journey.shown(offers).takeIf { "Comfort+" in it } }
        assertTrue(Journey.click(offers, offers.getString(ResourceIds3.continueToCheckInText)))
        val checkIn = Journey.result(offers)
        val bags = Journey.follow(Journey.until("the bags") { shadowOf(checkIn).nextStartedActivity })
        assertEquals(SelectBaggageActivity::class.java, bags.javaClass)
        // Her first bag is free, the second costs $45.
        repeat(2) { assertTrue(Journey.click(bags, bags.getString(R.string.select_bags_add))); Journey.settle(bags) }
        assertTrue(Journey.shown(bags).containsAll(listOf("2", "$45.00")))
        assertTrue(Journey.click(bags, bags.getString(R.string.continue_text)))
        Journey.result(bags)
        // A bag to pay for opens the purchase summary, with what she buys and its price.
        val summary = Journey.follow(Journey.until("the purchase summary") { Journey.settle(checkIn); shadowOf(checkIn).nextStartedActivity })
        assertEquals(CheckInPurchaseSummaryActivity::class.java, summary.javaClass)
        Journey.until("her bag's price") {
            Journey.settle(summary)
            Journey.shown(summary).takeIf { shown -> shown.any { "Katherine Johnson" in it } && "$45.00" in shown }
        }
    }
}
