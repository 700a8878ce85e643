/*
 * Wraps onIamNotTravellingButtonClicked in a () -> Unit object that invokes it once per call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

internal class EditPassengerViewIamNotTravellingClick(private val onIamNotTravellingButtonClicked: () -> Unit): () -> Unit {
    override fun invoke() = run { onIamNotTravellingButtonClicked() }
}
