package com.cynorix.mobile.android.booking.reshop

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox
import com.cynorix.mobile.android.booking.view.SelectFlightsToChangeFragment
import com.cynorix.mobile.android.booking.view.ShopBookActivity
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
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A flight change from the app's start: the trip's Modify flight, its flights to change (a row each) and their search;
 * the offers' answer goes to the bridge's script (delta.startReShopFlightOffersFlow), which goes on to the native
 * flight change: the trip's change order comes from the stand-in and the change screen (ShopBookActivity) opens on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ChangeFlightOffersTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun theOffersOfAChangedFlightOpenTheFlightChangeOfTheTrip() {
        val home = Journey.signIn("9900112233", "Analytic1")
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("the trip on the trips tab") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "KQ7N2B" in it } }
        }
        Journey.click(home, "KQ7N2B")
        val details = shadowOf(home).nextStartedActivity?.let { Journey.follow(it) } ?: home
        Journey.until("the trip's details") {
            Journey.settle(details)
            Journey.shown(details).takeIf { shown -> "Modify flight" in shown }
        }
        assertTrue(Journey.click(details, "Modify flight"))
        val reshop = Journey.follow(Journey.until("the change") { shadowOf(details).nextStartedActivity })
        Journey.until("the change of flights") {
            Journey.settle(reshop)
            Journey.shown(reshop).takeIf { shown -> "Change flight" in shown }
        }
        assertTrue(Journey.click(reshop, "Change flight"))
        // Each of the trip's flights has its row, with its number, from, to and day (in 12 and 19 days).
        val rows = Journey.until("a row for each of the trip's flights") {
            Journey.settle(reshop)
            Journey.views(reshop).filterIsInstance<ReshopFlightInfoCheckBox>().filter { it.isShown }.takeIf { it.size == 2 }
        }
        listOf(Triple("ATL", "LAX", 12L), Triple("LAX", "ATL", 19L)).forEachIndexed { i, (from, to, days) ->
            val shown = Journey.shown(rows[i])
            val day = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MMM d", Locale.US)).uppercase()
            assertTrue(shown.toString(), shown.containsAll(listOf(reshop.getString(R.string.flight_title_replace, i + 1), from, to)) && shown.any { day in it })
        }
        // The trip's first flight is picked to change (its row's check box), then its new flights are searched.
        rows[0].performClick()
        Journey.settle(reshop)
        assertTrue(Journey.click(reshop, "Find Flights"))

        val change = Journey.follow(Journey.until("the flight change", 30) { shadowOf(reshop).nextStartedActivity })
        assertEquals(ShopBookActivity::class.java, change.javaClass)
        assertTrue((change as ShopBookActivity).supportFragmentManager.fragments.any { it is SelectFlightsToChangeFragment })
        // The order's trips are the trip's two flights, to pick from.
        val shown = Journey.shown(change)
        assertTrue(shown.toString(), "ATL – LAX" in shown && "LAX – ATL" in shown)
    }
}
