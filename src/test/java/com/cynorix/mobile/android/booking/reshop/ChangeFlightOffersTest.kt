package com.cynorix.mobile.android.booking.reshop

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox
import com.cynorix.mobile.android.booking.view.SelectFlightsToChangeFragment
import com.cynorix.mobile.android.booking.view.ShopBookActivity
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.Journey
import server.StandIn
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A flight change from the app's start: the trip's Modify flight, its flights to change (a row each) and their search;
 * the offers' answer goes to the bridge's script (delta.startReShopFlightOffersFlow), which goes on to the native
 * flight change: the trip's change order comes from the stand-in and the change screen (ShopBookActivity) opens on it.
 * There a flight gets a new day, the timetable's offers for it show each fare's difference, and the change is checked
 * out: a difference due ends unpaid (the card is declined), none makes the change.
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
        Journey.tap(rows[0])
        Journey.settle(reshop)
        assertTrue(Journey.click(reshop, "Find Flights"))

        val change = Journey.follow(Journey.until("the flight change", 30) { shadowOf(reshop).nextStartedActivity })
        assertEquals(ShopBookActivity::class.java, change.javaClass)
        assertTrue((change as ShopBookActivity).supportFragmentManager.fragments.any { it is SelectFlightsToChangeFragment })
        // The order's trips are the trip's two flights, to pick from.
        val shown = Journey.shown(change)
        assertTrue(shown.toString(), "ATL – LAX" in shown && "LAX – ATL" in shown)

        // The first is picked again and moved two days later; its new flights are searched.
        Journey.tap(Journey.nodes(change.window.decorView).first { SemanticsProperties.ToggleableState in it.config })
        Journey.settle(change)
        val booked = LocalDate.now().plusDays(12)
        val moved = booked.plusDays(2)
        assertTrue(Journey.click(change, booked.format(DateTimeFormatter.ofPattern("EEE, MMM dd, yyyy", Locale.US))))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        Journey.pick(picker, moved)
        Journey.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        Journey.settle(change)
        assertTrue(Journey.click(change, "Find new flights"))
        // The offers: the route's flight in the timetable on the new day, each brand's fare against the Main Cabin fare
        // booked ($219.53): the same in Main Cabin, $84.92 more in Comfort+.
        val offers = Journey.until("the new flights", 30) {
            Journey.settle(change)
            Journey.shown(change).takeIf { "Carrier flight number DL 1421" in it }
        }
        assertTrue(offers.toString(), offers.containsAll(listOf("Fare difference format \$0", "\$219.53")))
        assertTrue(Journey.click(change, "Comfort+"))
        Journey.settle(change)
        assertTrue(Journey.click(change, "Fare difference format \$85"))
        // The change's checkout: the new flight on its day, the difference due and the member's card.
        val checkout = Journey.until("the checkout", 30) {
            Journey.settle(change)
            Journey.shown(change).takeIf { "Amount due" in it }
        }
        val day = Regex(moved.format(DateTimeFormatter.ofPattern("EEE, MMM", Locale.US)) + " 0?" + moved.dayOfMonth)
        assertTrue(checkout.toString(), checkout.containsAll(listOf("Fare difference", "\$84.92", "Card last four digits label 4242")) &&
            checkout.any { day.matches(it) })
        // Paying it (the card's security code, then the purchase) ends unpaid: the card is declined.
        Journey.type(change, "123")
        assertTrue(Journey.click(change, "Valid card button label"))
        Journey.until("the change's payment", 30) {
            Journey.settle(change)
            Journey.shown(change).takeIf { "Your card was declined. Please use another form of payment." in it }
        }
        // Its button goes back to the flights to change, which keep the new day: the same search again, and the fare of
        // Main Cabin, with nothing to pay, is the change made: the trip holds the new flight on that day.
        assertTrue(Journey.click(ShadowDialog.getLatestDialog().window!!.decorView, "Dialog button text"))
        Journey.settle(change)
        assertTrue(Journey.click(change, "Find new flights"))
        Journey.until("the new flights", 30) {
            Journey.settle(change)
            Journey.shown(change).takeIf { "Carrier flight number DL 1421" in it }
        }
        assertTrue(Journey.click(change, "Fare difference format \$0"))
        val free = Journey.until("the checkout", 30) {
            Journey.settle(change)
            Journey.shown(change).takeIf { "Amount due" in it }
        }
        assertTrue(free.toString(), free.containsAll(listOf("Amount due", "\$0.00")))
        assertTrue(Journey.click(change, "No payment button label"))
        val made = Journey.until("the change made", 30) {
            Journey.settle(change)
            Journey.shown(change).takeIf { "Confirmation number label" in it }
        }
        assertTrue(made.toString(), made.containsAll(listOf("KQ7N2B", "Carrier flight number DL 1421")) && made.any { day.matches(it) })
        // View my trip: the trip's details, looked up again, hold the flight on its new day.
        assertTrue(Journey.click(change, "View my trip"))
        val trip = Journey.follow(Journey.until("the trip", 30) { Journey.settle(change); shadowOf(change).nextStartedActivity })
        Journey.until("the trip's new flight", 30) {
            Journey.settle(trip)
            Journey.shown(trip).takeIf { shown -> "KQ7N2B" in shown && "Flight number format DL 1421" in shown && shown.any { day.matches(it) } }
        }
    }

    @Test
    fun backAfterATurnOfTheScreenClosesTheChangeOfFlights() {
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
        val intent = Journey.until("the change") { shadowOf(details).nextStartedActivity }
        // The screen turns (the activity is made again with its saved state), then back closes it.
        val reshop = Robolectric.buildActivity(ReshopActivity::class.java, intent).setup().recreate().get()
        Journey.settle(reshop)
        reshop.onBackPressed()
        assertTrue(reshop.isFinishing)
    }
}
