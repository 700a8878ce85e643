/*
 * A click handler for this preview; its invoke body is empty, so nothing happens.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal object TripRequirementDocumentViewLambda8Callback : (Document) -> Unit {
    override fun invoke(document: Document) {
    }
}
