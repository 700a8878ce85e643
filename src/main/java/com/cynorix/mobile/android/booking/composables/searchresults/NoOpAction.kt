package com.cynorix.mobile.android.booking.composables.searchresults

/**
 * A no-op action used in the flight search results.
 */
internal object NoOpAction : () -> Unit {
    /**
     * A single shared instance for any () -> Unit parameter that needs no action.
     */
    override fun invoke() {
        // No-operation action for flight search results
    }
}
