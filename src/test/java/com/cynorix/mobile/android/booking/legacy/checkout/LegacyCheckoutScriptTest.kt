package com.cynorix.mobile.android.booking.legacy.checkout

import android.app.Activity
import android.widget.EditText
import com.cynorix.bridge.Scripts
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity
import com.cynorix.mobile.android.booking.view.BookingSteps.chooseFare
import com.cynorix.mobile.android.booking.view.BookingSteps.next
import com.cynorix.mobile.android.booking.view.BookingSteps.results
import com.cynorix.mobile.android.booking.view.BookingSteps.search
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.Checkout
import server.Journey
import server.StandIn

/**
 * The legacy checkout and its confirmation are script pages: each sends its page events, from its creation to its
 * end, to the bridge's scripts (tw.bridge.dispatchEvent), and the screens' "start over" runs through them
 * (delta.startFlightSearch), as the Book tab's profile fetch hands them the member's corporate agreements
 * (delta.setCorporateAgreementInfo). From the app's start: Ada books from the Book tab, her payment is declined (the
 * order is unpaid) and she starts a new search, which brings back the Book tab's form; she books again, the test sets
 * that order paid, and her payment opens the confirmation with the booking's confirmation number. No script error shows on the way (the fatal error dialog).
 * Its View my trip finds the new trip by that number and her last name and opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyCheckoutScriptTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aDeclinedMemberStartsOverAndHerPaidBookingOpensTheConfirmationWithNoScriptError() {
        val home = Journey.signIn("9900112233", "Analytic1")
        val (declined, _) = checkout(home)
        pay(declined)
        val dialog = Journey.until("the declined payment") {
            ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && "Your card was declined. Please use another form of payment." in Journey.shown(it.window!!.decorView)
            }
        }
        assertTrue(Journey.click(dialog.window!!.decorView, declined.getString(R.string.start_new_search)))
        val book = Journey.follow(next(declined))
        assertEquals(BottomNavigationBarActivity::class.java, book.javaClass)
        assertTrue((book as BottomNavigationBarActivity).supportFragmentManager.fragments.any { it is FlightBookingFragment && it.isVisible })

        val (paid, cart) = checkout(book)
        Checkout.pay(standIn.server.data, cart)
        pay(paid)
        val confirmation = Journey.follow(next(paid))
        assertEquals(ConfirmationActivity::class.java, confirmation.javaClass)
        val booking = standIn.server.data.orders[cart]!!.getAsJsonObject("booking").get("confirmation").asString
        assertEquals(booking, confirmation.intent.getParcelableExtra<PurchaseAllResponse>("PURCHASE_ALL_MODEL")!!.recordLocator)
        // The scripts kept her corporate agreements from the Book tab's profile fetch: she has none (empty info).
        assertEquals("\"\"", Scripts.evaluate("storage.get('corporateAgreementInfo')"))
        Journey.settle(confirmation)
        assertFalse(Journey.shown(confirmation).toString(), confirmation.getString(R.string.fatalErrorMessage) in Journey.shown(confirmation))
        // View my trip finds the new trip by its number and her last name, and home opens its details.
        assertTrue(Journey.click(confirmation, confirmation.getString(R.string.view_my_trip)))
        val trip = Journey.follow(Journey.until("her new trip") { shadowOf(confirmation).nextStartedActivity })
        Journey.until("the new trip's details") { Journey.settle(trip); Journey.shown(trip).firstOrNull { booking in it } }
    }

    /** The checkout of ATL-LAX's first Main fare, booked from home's Book tab, showing its flight's times, and its cart. */
    private fun checkout(home: Activity): Pair<Activity, String> {
        val shopBook = search("ATL", "LAX", 12, home = home)
        chooseFare(results(shopBook, null), "MAIN")
        val intent = next(shopBook)
        val checkout = Journey.follow(intent)
        // DL1421 leaves Atlanta at 9:15 and lands in Los Angeles 4 h 50 min later, at 11:05 there.
        Journey.until("the flight's times") { Journey.settle(checkout); Journey.shown(checkout).firstOrNull { "9:15am - 11:05am" in it } }
        return checkout to intent.getParcelableExtra<CheckoutModel>("checkout_model")!!.cartId
    }

    /** Pays with her saved card (once the payment section shows it), its security code typed. */
    private fun pay(checkout: Activity) {
        Journey.until("her saved card") { Journey.shown(checkout).firstOrNull { it == "*4242" } }
        Journey.type(checkout.requireViewById<EditText>(R.id.security_code), "123")
        assertTrue(Journey.shown(checkout).toString(), Journey.click(checkout, "4242"))
    }
}
