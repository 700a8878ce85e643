/*
 * Shows documentView for a fixed visa Document in the ADDED state, the same visa as in the
 * REQUIRED variant.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

@Composable
internal fun DocumentViewLambda13() {
  // The empty onActionClick makes the action a no-op.
  documentView(
      document = Document(
          "Visa",
          DocumentType.VISA,
          DocumentStatus.ADDED
      ),
      onActionClick = {}
  )
}
