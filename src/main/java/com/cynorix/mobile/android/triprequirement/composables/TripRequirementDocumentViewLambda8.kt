/*
 * Previews a return-date row whose status is action required, again without any detail text.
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
private fun `TripRequirementDocumentViewLambda$8`() {
    // Together with the added and required previews, this covers three statuses for one document
    // type, so status handling can be checked in each.
    documentView(
        document = Document(
            "Return Date/Onward",
            DocumentType.RETURN_DATE,
            DocumentStatus.ACTION_REQUIRED
        ),
        onClick = TripRequirementDocumentViewLambda8Callback
    )
}
