/*
 * Wraps the find-flights callback as a no-argument function that just invokes it.
 */
package com.cynorix.mobile.android.booking.v6.composables

internal class FindFlightsButtonSectionLambda(
    private val onFindFlightsClicked: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onFindFlightsClicked()
    }
}
