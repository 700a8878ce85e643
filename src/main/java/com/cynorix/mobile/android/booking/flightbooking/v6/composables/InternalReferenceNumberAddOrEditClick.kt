/*
 * Wraps onAddOrEditClick in a () -> Unit object that invokes it once per call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

internal class InternalReferenceNumberAddOrEditClick(private val onAddOrEditClick: () -> Unit): () -> Unit {
    override fun invoke() = run { onAddOrEditClick() }
}
