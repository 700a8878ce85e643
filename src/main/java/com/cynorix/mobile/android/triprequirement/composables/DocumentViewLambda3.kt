/*
 * Shows documentView for a fixed contact tracing Document in the REQUIRED state, and defines a
 * Document callback object that does nothing.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

@Composable
internal fun DocumentViewLambda3() {
  documentView(
      document = Document(
          "Contact Tracing Preview",
          DocumentType.CONTACT_TRACING,
          DocumentStatus.REQUIRED
      ),
      onActionClick = {}
  )
}

/**
 * Implements Function1 directly, so it can be passed wherever a (Document) -> Unit is expected.
 */
internal object DocumentViewLambda3 : Function1<Document, Unit> {
    override fun invoke(it: Document) {}
}
