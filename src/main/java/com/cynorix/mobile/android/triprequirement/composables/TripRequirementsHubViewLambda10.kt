/*
 * A single shared Document callback that ignores its argument and has no effect.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal object TripRequirementsHubViewLambda10 : (Document) -> Unit {
    override fun invoke(document: Document) {
        // Intentionally does nothing
    }
}
