/*
 * Wraps one composable showing DocumentWithDifferentStateView for a passport in NOT_VERIFIED
 * status with an empty click handler, and runs it when the object is called like a function.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

/**
 * Composable lambda declared in TripRequirementDocumentView.kt.
 */
internal object ComposableSingletonsTripRequirementDocumentViewKt10 {
    @Composable
    operator fun invoke() {
        // This Document gets a fourth, descriptive string argument, which the REQUIRED and
        // ACTION_REQUIRED cases leave out.
        DocumentWithDifferentStateView(
            Document("Passport", DocumentType.PASSPORT, DocumentStatus.NOT_VERIFIED, "\u2022\u2022\u2022\u20224340 | USA | Expires 05/2028"),
            onDocumentClick = { }
        )
    }
}
