package com.cynorix.mobile.android.inFlightMenu.latest

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Analytics of the in-flight menu screen. Link names follow the "screen:section:element:action"
 * form the other trackers use, and are sent as customlink.linkname too.
 */
class InFlightMenuOmniture(private val tracker: TrackingContext) {

    /** The customer ticked a meal service to pre-select a meal in it. */
    fun trackMealServiceChecked() {
        val linkName = "In Flight Menu:Preselect Meal:meal service:check"
        tracker.doTrackAction(linkName, mapOf(TrackingContext.KEY_LINK_NAME to linkName))
    }
}
