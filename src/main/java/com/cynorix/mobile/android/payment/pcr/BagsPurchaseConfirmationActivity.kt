/*
 * Shows the bag purchase confirmation screen with Compose. It reads the confirmation number,
 * origin and destination from the launching intent, then looks up the cached PNR and the carts. It
 * builds the view model through its factory and renders the view. Continue returns result code
 * 8001 and closes the screen, and back presses are ignored.
 */
package com.cynorix.mobile.android.payment.pcr

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.compose.setContent
import app.analytics.AnalyticsFacade
import bags.BagsPurchaseConfirmationViewModelFactory
import cart.CartHelper
import com.cynorix.apiclient.SpiceActivity
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.payment.composables.BagsPurchaseConfirmationView
import app.trips.cache.TripsStore

class BagsPurchaseConfirmationActivity : SpiceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = getString(StringResources.bagsPurchaseConfirmationTitle)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // If any of the three extras is missing, onCreate returns here and no content is set, so
        // only the action bar is shown.
        val locator = intent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber") ?: return

        val origin = intent.getStringExtra("origin") ?: return
        val destination = intent.getStringExtra("destination") ?: return
        val store = TripsStore.create(this)
        // The cached PNR is looked up by the same confirmation number and supplies the flight
        // numbers passed to the factory.
        val pnr = store.getCachedPnr(locator)
        val cartItems = CartHelper.getCarts(this, true)
        val bagsPurchaseConfirmationViewModelFactory =
                BagsPurchaseConfirmationViewModelFactory(
                    cartItems,
                    locator,
                    origin,
                    destination,
                    pnr.allFlightNumbers,
                    AnalyticsFacade(application)
                )

        // The view model is taken from the factory before load() runs, and this same instance is
        // handed to the view.
        val checkInPurchaseConfirmationViewModel = bagsPurchaseConfirmationViewModelFactory.createViewModel()

        bagsPurchaseConfirmationViewModelFactory.load()

        setContent {
            BagsPurchaseConfirmationView(
                checkInPurchaseConfirmationViewModel,
                onContinue = {
                    continueButtonClick()
                }
            )
        }
    }

    /**
     * Returning false means the options menu is not displayed for this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Sets result code 8001 with an empty intent, which the launching screen receives, and then
     * finishes.
     */
    fun continueButtonClick() {
        val resultIntent = Intent()
        setResult(8001, resultIntent)
        finish()
    }

    // disable back button from working
    @Suppress("MissingSuperCall") // It is intentional not to have a call to super, to override the parent behavior
    override fun onBackPressed() {
        // do not allow back to work
    }
}
