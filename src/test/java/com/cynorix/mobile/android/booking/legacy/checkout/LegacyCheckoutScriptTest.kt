package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Intent
import com.cynorix.bridge.Scripts
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.google.gson.Gson
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The legacy checkout is a script page (as its confirmation is): opened as the search results open it (proxy
 * "checkout"), it sends its page events, from its creation to its end, to the bridge's scripts
 * (tw.bridge.dispatchEvent), which the app loads with their libraries and data; no script error comes back to the
 * screen as the fatal error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyCheckoutScriptTest {

    @Test
    fun theCheckoutSendsItsPageEventsToTheScripts() {
        val app = RuntimeEnvironment.getApplication()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java,
            Intent(app, CheckoutActivity::class.java).putExtra(PROXY_ID, "checkout")).setup()
        checkout.get().finish()
        checkout.pause().stop().destroy()
        // Its confirmation page, opened as card entry opens it once the purchase is made (the checkout's page id).
        val confirmation = Robolectric.buildActivity(ConfirmationActivity::class.java,
            Intent(app, ConfirmationActivity::class.java).putExtra(PROXY_ID, "checkout")
                .putExtra("PURCHASE_ALL_MODEL", Gson().fromJson(PURCHASE, PurchaseAllResponse::class.java))).setup()
        confirmation.get().finish()
        confirmation.pause().stop().destroy()

        // The libraries, the data and the glue are in the scope the page events ran in.
        assertEquals("function 1.13.8 function object aws_mobile",
            Scripts.evaluate("[typeof tw.bridge.dispatchEvent, _.VERSION, typeof delta.startFlightSearch, typeof Date.today()," +
                " urls.tripsSeatMap.domain].join(' ')"))
        ShadowLooper.idleMainLooper()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    private companion object {
        const val PROXY_ID = "com.cynorix.mobile.android.proxyId"

        // A booking's purchase answer, as card entry hands it on (one fare, no flights to list).
        const val PURCHASE = """{"recordLocator":"KQ7N2B",
            "tripSummary":{"origin":"ATL","destination":"LAX","departureDate":"Dec 28, 2026","paxCount":1,"tripType":"ONE_WAY"},
            "analyticData":{"ticketNumbers":["0062100000001"],
            "flightProductCart":{"priceType":"Revenue","selectedItinerary":[{"trip":[],"fare":[{"changeable":true}]}]}},
            "confirmationPaymentSummary":{},"purchaseAllSeats":{},
            "tripTotalForAllPaxRS":{"totalAmountDue":{"currency":{"code":"USD","amount":120.0}},"taxTotalsAndLineItems":{"totalTaxAndFees":{}}}}"""
    }
}
