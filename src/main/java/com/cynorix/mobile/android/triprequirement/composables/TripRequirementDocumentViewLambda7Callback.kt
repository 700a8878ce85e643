/*
 * A no-op click handler; invoking it with any Document does nothing.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal object TripRequirementDocumentViewLambda7Callback : (Document) -> Unit {
    override fun invoke(document: Document) {
    }
}
