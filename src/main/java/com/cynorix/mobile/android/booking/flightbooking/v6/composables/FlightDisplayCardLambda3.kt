/*
 * Empty no-argument callback that FlightDisplayCardBrandContent hands to brandPriceButton.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

internal object FlightDisplayCardLambda3 : () -> Unit {
    override fun invoke() {
    }
}
