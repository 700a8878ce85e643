/*
 * A passport preview click handler whose invoke discards the Document and returns immediately.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal object TripRequirementDocumentViewLambda9Callback : (Document) -> Unit {
    override fun invoke(document: Document) {
    }
}
