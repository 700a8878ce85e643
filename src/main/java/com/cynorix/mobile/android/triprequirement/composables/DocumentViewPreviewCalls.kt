package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.model.Document

/**
 * The requirement row as the previews call it: one click handler stands for every action the row
 * offers for its document. [onClick] is another name of [onActionClick].
 */
@Composable
internal fun documentView(
    document: Document,
    onActionClick: (Document) -> Unit = {},
    onClick: (Document) -> Unit = onActionClick,
) {
    documentView(document, onClick, onClick, onClick, onClick, onClick, onClick, onClick, onClick)
}

/** The requirement row of [document] in the state the document holds. */
@Composable
internal fun DocumentWithDifferentStateView(document: Document, onDocumentClick: (Document) -> Unit = {}) {
    documentView(document = document, onActionClick = onDocumentClick)
}
