/*
 * A click handler for the return-date preview; its empty invoke ignores taps.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal object TripRequirementDocumentViewLambda6Callback : (Document) -> Unit {
    override fun invoke(document: Document) {
    }
}
