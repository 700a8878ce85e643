/*
 * Wraps onAddEditButtonClicked in a () -> Unit object that invokes it on each call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

internal class EditPassengerViewAddEditClick(private val onAddEditButtonClicked: () -> Unit): () -> Unit {
    override fun invoke() = run { onAddEditButtonClicked() }
}
