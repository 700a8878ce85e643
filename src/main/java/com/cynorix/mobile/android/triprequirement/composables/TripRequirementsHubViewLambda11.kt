/*
 * A single shared callback for a PhoneInfo, a Document and a Boolean flag; it ignores all three
 * and has no effect.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.android.triprequirement.model.Document

internal object TripRequirementsHubViewLambda11 : (PhoneInfo, Document, Boolean) -> Unit {
    override fun invoke(phoneInfo: PhoneInfo, document: Document, showWhatsappDisclaimer: Boolean) {
        // Intentionally does nothing
    }
}
