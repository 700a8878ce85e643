/*
 * Wraps onAddButtonClicked in a () -> Unit object that invokes it once per call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

internal class AddPassengerViewOnAddButtonClick(private val onAddButtonClicked: () -> Unit): () -> Unit {
    override fun invoke() = run { onAddButtonClicked() }
}
