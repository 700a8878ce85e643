package com.cynorix.mobile.android.booking.legacy.checkout

import android.widget.EditText
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity
import com.cynorix.mobile.android.booking.view.BookingSteps.next
import com.cynorix.mobile.android.booking.view.BookingSteps.results
import com.cynorix.mobile.android.booking.view.BookingSteps.search
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Checkout
import server.Journey
import server.StandIn

/**
 * A member's purchase from the app's start, against the stand-in services, whose payment answers unpaid: Ada signs in,
 * books a flight from the Book tab, and the checkout holds her details and her saved card; she types the card's
 * security code and pays: the purchase is declined and the screen says so. Once the test sets the order paid, the
 * same payment goes through and the confirmation opens with the booking's confirmation number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutPurchaseTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aMembersPaymentIsDeclinedUntilTheOrderIsPaidThenTheConfirmationOpensWithTheBooking() {
        val shopBook = search("ATL", "LAX", 12, home = Journey.signIn("9900112233", "Analytic1"))
        val shown = results(shopBook, null)
        val fare = shown.flightSearchResultsViewModel.response.getSearchResults(shopBook)["MAIN"]!!.single()
        shown.flightSearchResultsViewModel.onFlightSelected(fare, fare.fareLink!!)
        val intent = next(shopBook)
        val cart = intent.getParcelableExtra<CheckoutModel>("checkout_model")!!.cartId
        val checkout = Journey.follow(intent)
        Journey.until("her details in the checkout") { Journey.shown(checkout).firstOrNull { "Lovelace" in it } }

        fun pay() {
            Journey.until("her saved card") { Journey.shown(checkout).firstOrNull { "4242" in it } }
            checkout.requireViewById<EditText>(R.id.security_code).setText("123")
            assertTrue(Journey.shown(checkout).toString(), Journey.click(checkout, "4242"))
        }
        pay()
        Journey.until("the declined payment") {
            Journey.shown(checkout).firstOrNull { "Your card was declined. Please use another form of payment." in it }
        }
        assertNull(shadowOf(checkout).nextStartedActivity)

        Checkout.pay(standIn.server.data, cart)
        pay()
        val confirmation = Journey.follow(next(checkout))
        assertEquals(ConfirmationActivity::class.java.name, confirmation.javaClass.name)
        val booking = standIn.server.data.orders[cart]!!.getAsJsonObject("booking").get("confirmationNumber").asString
        assertEquals(booking, confirmation.intent.getParcelableExtra<PurchaseAllResponse>("PURCHASE_ALL_MODEL")!!.recordLocator)
    }
}
