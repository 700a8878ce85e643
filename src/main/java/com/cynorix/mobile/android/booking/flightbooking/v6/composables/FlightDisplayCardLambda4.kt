/*
 * Singleton no-op function object; calling invoke has no effect whatsoever.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

internal object FlightDisplayCardLambda4 : () -> Unit {
    override fun invoke() {
    }
}
