/*
 * Tells the fragment's tracker when an infant-in-arms option is chosen.
 */
package com.cynorix.mobile.android.booking.view

internal class InfantSelectionTracker(private val fragment: FlightSearchResultsFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        // Only this exact, case-sensitive label counts; any other value is ignored.
        if (value == "Per Infant") {
            fragment.tracker.trackInfantInArmsSelected()
        }
    }
}
