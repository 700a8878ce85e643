/*
 * Shows documentView for a fixed Cuba health form Document in the ACTION_REQUIRED state, with no
 * inputs or state.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

@Composable
internal fun DocumentViewLambda16() {
  // onActionClick is empty, so pressing the action does nothing.
  documentView(
      document = Document(
          "Cuba - Health Form",
          DocumentType.GOVERNMENT_HEALTH_FORM,
          DocumentStatus.ACTION_REQUIRED
      ),
      onActionClick = {}
  )
}
