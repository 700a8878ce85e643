/*
 * Click handler that records a government-form link tap, not the external-link event, then runs
 * the what-to-upload action; the Lazy builds the tracker at first use.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

internal class UploadFormSectionWhatToUploadClick(
    private val whatToUploadClick: () -> Unit,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>
): () -> Unit {

    override fun invoke() {
        omnitureDelegate.value.trackGovFormLinkTap()
        whatToUploadClick()
    }
}
