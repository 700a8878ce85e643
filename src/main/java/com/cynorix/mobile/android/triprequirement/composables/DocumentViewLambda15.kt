/*
 * Shows documentView for a fixed "DR - Health Form" Document of type GOVERNMENT_HEALTH_FORM, in
 * the PENDING_REVIEW state.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

@Composable
internal fun DocumentViewLambda15() {
  // The empty onActionClick leaves the action without effect.
  documentView(
      document = Document(
          "DR - Health Form",
          DocumentType.GOVERNMENT_HEALTH_FORM,
          DocumentStatus.PENDING_REVIEW
      ),
      onActionClick = {}
  )
}
