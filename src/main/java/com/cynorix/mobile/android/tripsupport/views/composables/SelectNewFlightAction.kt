/*
 * Reports the user's choice by calling the view model's onFlightProtectionSelected with the fixed
 * value IropFlightProtectionType.NEW_FLIGHT each time it is invoked. SelectOriginalFlightAction is
 * its counterpart.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.android.tripsupport.IropFlightProtectionType
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel

internal class SelectNewFlightAction(private val model: TripSupportLandingPageViewModel) : () -> Unit {
    override fun invoke() {
        model.onFlightProtectionSelected(IropFlightProtectionType.NEW_FLIGHT)
    }
}
