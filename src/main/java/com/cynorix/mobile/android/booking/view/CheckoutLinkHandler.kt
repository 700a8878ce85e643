/*
 * Sends a checkout link to the results fragment so it starts checkout.
 */
package com.cynorix.mobile.android.booking.view

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link

internal class CheckoutLinkHandler(private val fragment: FlightSearchResultsFragment) : (Link?) -> Unit {
    override fun invoke(link: Link?) {
        // A null link is ignored, so no checkout call is made.
        link?.let {
            fragment.callCheckoutForShop(it)
        }
    }
}
