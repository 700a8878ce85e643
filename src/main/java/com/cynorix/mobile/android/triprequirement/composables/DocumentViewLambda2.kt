/*
 * Shows documentView for a fixed health form Document in the VERIFIED state, and also defines a
 * Document callback object that does nothing.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

@Composable
internal fun DocumentViewLambda2() {
  documentView(
      document = Document(
          "Health Form",
          DocumentType.GOVERNMENT_HEALTH_FORM,
          DocumentStatus.VERIFIED
      ),
      onActionClick = {}
  )
}

/**
 * Takes any Document and returns Unit without using it.
 */
internal object DocumentViewLambda2 : Function1<Document, Unit> {
    override fun invoke(it: Document) {}
}
