/*
 * Reports the user's choice by calling the view model's onFlightProtectionSelected with the fixed
 * value IropFlightProtectionType.ORIGINAL_FLIGHT on every invocation. SelectNewFlightAction is its
 * counterpart.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.android.tripsupport.IropFlightProtectionType
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel

internal class SelectOriginalFlightAction(private val model: TripSupportLandingPageViewModel) : () -> Unit {
    override fun invoke() {
        model.onFlightProtectionSelected(IropFlightProtectionType.ORIGINAL_FLIGHT)
    }
}
