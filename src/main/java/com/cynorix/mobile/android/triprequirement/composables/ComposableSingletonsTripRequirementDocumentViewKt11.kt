/*
 * Wraps one composable showing DocumentWithDifferentStateView for a passport in ACTION_REQUIRED
 * status with an empty click handler, and runs it when the object is called.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

/**
 * Composable lambda declared in TripRequirementDocumentView.kt.
 */
internal object ComposableSingletonsTripRequirementDocumentViewKt11 {
    @Composable
    operator fun invoke() {
        // Clicking the document runs the empty handler, so nothing changes.
        DocumentWithDifferentStateView(
            Document("Passport", DocumentType.PASSPORT, DocumentStatus.ACTION_REQUIRED),
            onDocumentClick = { }
        )
    }
}
