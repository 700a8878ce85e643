package com.cynorix.mobile.android.triprequirement.composables

/**
 * Default action for hub view content
 */
object HubViewContentAction : () -> Unit {
    /**
     * Does nothing
     */
    override fun invoke() {
        /** No Op*/
    }
}
