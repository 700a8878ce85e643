/*
 * Shows documentView for a fixed Aruba health form Document of type GOVERNMENT_HEALTH_FORM in the
 * REQUIRED state.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

@Composable
internal fun DocumentViewLambda14() {
  // Arguments run in the order name, type, status; clicks do nothing.
  documentView(
      document = Document(
          "Aruba - Health Form",
          DocumentType.GOVERNMENT_HEALTH_FORM,
          DocumentStatus.REQUIRED
      ),
      onActionClick = {}
  )
}
