/*
 * Renders one document row in the Compose preview pane: a contact-tracing entry whose status is
 * required but not available, with no extra detail text.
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
private fun `TripRequirementDocumentViewLambda$4`() {
    // The inline empty lambda ignores taps, so the preview needs no handler object.
    documentView(
        document = Document(
            "CTC",
            DocumentType.CONTACT_TRACING,
            DocumentStatus.REQUIRED_NOT_AVAILABLE
        ),
        onClick = { }
    )
}
