/*
 * Previews a document row for a contact-tracing entry already marked as added, filled with two
 * extra detail strings after the status.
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
private fun `TripRequirementDocumentViewLambda$5`() {
    // Document receives five positional arguments, so reordering them would move the sample text
    // into different fields; taps go to a no-op handler.
    documentView(
        document = Document(
            "Contact Tracing",
            DocumentType.CONTACT_TRACING,
            DocumentStatus.ADDED,
            "100 Sample Street, Example City",
            "(1) 555-010-0100"
        ),
        onClick = TripRequirementDocumentViewLambda5Callback
    )
}
