package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

/**
 * No-op document click handler declared in TripRequirementDocumentView.kt.
 */
internal object ComposableSingletonsTripRequirementDocumentViewKt12_1 {
    /**
     * Takes the clicked document and ignores it, so a click has no effect.
     */
    operator fun invoke(it: Document) { }
}
