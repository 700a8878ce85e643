/*
 * Click handler that records a government-form external link tap, creating the tracker on first
 * Lazy access, then runs the supplied action.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

internal class CompleteFormSectionCompleteClick(
    private val completeFormButtonClick: () -> Unit,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>
): () -> Unit {

    override fun invoke() {
        omnitureDelegate.value.trackGovFormExternalLinkTap()
        completeFormButtonClick()
    }
}
