/*
 * Previews a passport row in the verified state, with one detail string joining a masked number, a
 * country and an expiry with vertical bars.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

/**
 * TripRequirementDocumentView Preview annotation
 */
@Preview
@Composable
private fun `TripRequirementDocumentViewLambda$9`() {
    // The detail is one preformatted string with escaped characters before the last four digits,
    // so documentView gets no separate number, country or expiry fields.
    documentView(
        document = Document(
            "Passport",
            DocumentType.PASSPORT,
            DocumentStatus.VERIFIED,
            "\u2022\u2022\u2022\u20224340 | USA | Expires 05/2028"
        ),
        onClick = TripRequirementDocumentViewLambda9Callback
    )
}
