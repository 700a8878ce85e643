/*
 * Previews a return-date row in its added state, with a single detail string holding the sample
 * date.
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
private fun `TripRequirementDocumentViewLambda$6`() {
    // Only four arguments are passed here, so Document must accept its trailing fields as
    // optional; the click goes to a handler that ignores it.
    documentView(
        document = Document(
            "Return/Onward Date",
            DocumentType.RETURN_DATE,
            DocumentStatus.ADDED,
            "Sep 07, 2025"
        ),
        onClick = TripRequirementDocumentViewLambda6Callback
    )
}
