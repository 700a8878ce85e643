package com.cynorix.mobile.android.triprequirement.composables

/**
 * Default action for [TripRequirementsHubView]
 */
object TripRequirementsHubViewAction : () -> Unit {

    /**
     * Does nothing
     */
    override fun invoke() {
        /** No - Op */
    }
}
