package com.cynorix.mobile.android.triprequirement.composables

/**
 * Default action for [TripRequirementsView]
 */
object TripRequirementsViewAction : () -> Unit {

    /**
     * Does nothing
     */
    override fun invoke() {
        /** No - Op*/
    }
}
