/*
 * A no-argument callback for the OFAC cancel button: it records the tap if a tracker exists, then
 * runs the given cancel handler.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

internal class OfacCancelAction(
    private val omniture: TripRequirementsTracker?,
    private val cancelButtonClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        omniture?.trackOfacCancelTap()
        cancelButtonClick()
    }
}
