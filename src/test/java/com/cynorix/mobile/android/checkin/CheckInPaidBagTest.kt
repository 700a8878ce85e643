package com.cynorix.mobile.android.checkin

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.SelectBaggageActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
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

/** A bag bought at check-in by a member with her saved card, from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CheckInPaidBagTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aSecondBagIsPricedInThePurchaseSummaryAndHerCardIsDeclined() {
        // Katherine signs in; her trip on the Trips tab opens its details on home.
        val home = Journey.signIn("9900778899", "Orbit1962", BottomNavigationBarActivity::class.java)
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("her trip") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { "MZ4T8P" in it } } }
        assertTrue(Journey.click(home, "MZ4T8P"))
        val offers = Journey.checkIn(home)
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
        // She accepts the terms and pays with her saved card; the payment is unpaid, so her bag is declined.
        Journey.until("her saved card") { Journey.settle(summary); Journey.shown(summary).firstOrNull { "1881" in it } }
        Journey.tap(Journey.nodes(summary.window.decorView).last { it.config.getOrNull(SemanticsProperties.Selected) == false })
        assertTrue(Journey.click(summary, summary.getString(R.string.purchase)))
        Journey.result(Journey.until("the card kept") { Journey.settle(summary); summary.takeIf { it.isFinishing } })
        Journey.until("the declined payment", 40) {
            Journey.services()
            Journey.settle(checkIn)
            Journey.shown(checkIn).takeIf { "Your payment was declined. Your bags were not added." in it }
        }
    }
}
