package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

import kotlin.Lazy

/**
 * Action invoked when the user taps confirm in the confirm section of the visa form
 * @property confirmButtonClick click handler function
 * @property omnitureDelegate [Lazy] invocation of [TripRequirementsTracker]
 */
class ConfirmButtonFooterAction(
    private val confirmButtonClick: () -> Unit,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>
) : () -> Unit {

    override fun invoke() {
        // The Lazy tracker is created on the first tap only. Because tracking comes first, an
        // exception there stops the click handler from running.
        omnitureDelegate.value.trackVisaConfirmTap()
        confirmButtonClick.invoke()
    }
}
