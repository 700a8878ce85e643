/*
 * Previews a return-date row in the plain required state, passing only title, type and status with
 * no detail text.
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
private fun `TripRequirementDocumentViewLambda$7`() {
    // The neighbouring previews use the same document type under other statuses, so the rows can
    // be compared side by side.
    documentView(
        document = Document(
            "Return Date",
            DocumentType.RETURN_DATE,
            DocumentStatus.REQUIRED
        ),
        onClick = TripRequirementDocumentViewLambda7Callback
    )
}
