/*
 * A shared click handler for this preview whose invoke ignores the Document it receives.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal object TripRequirementDocumentViewLambda5Callback : (Document) -> Unit {
    override fun invoke(document: Document) {
    }
}
