package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

import kotlin.Lazy

/**
 * Action invoked when the user taps confirm in the confirm section of the visa form
 * @property confirmButtonClick click handler function
 * @property omnitureDelegate [Lazy] invocation of [TripRequirementsTracker]
 */
class ConfirmButtonAction(
    private val confirmButtonClick: () -> Unit,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>
) : () -> Unit {

    override fun invoke() {
        // The tracker is built on the first tap and reused after that. Tracking runs first, so if
        // it throws, the click handler is skipped.
        omnitureDelegate.value.trackVisaConfirmTap()
        confirmButtonClick.invoke()
    }
}
