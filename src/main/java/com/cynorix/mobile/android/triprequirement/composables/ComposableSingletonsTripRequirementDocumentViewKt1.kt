/*
 * Wraps one composable that shows DocumentWithDifferentStateView for a passport in REQUIRED status
 * with a click handler that does nothing, and runs it when the object itself is called.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

/**
 * Composable lambda declared in TripRequirementDocumentView.kt.
 */
internal object ComposableSingletonsTripRequirementDocumentViewKt1 {
    @Composable
    operator fun invoke() {
        DocumentWithDifferentStateView(
            Document("Passport", DocumentType.PASSPORT, DocumentStatus.REQUIRED),
            onDocumentClick = { }
        )
    }
}
