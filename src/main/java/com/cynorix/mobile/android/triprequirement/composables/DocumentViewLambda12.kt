/*
 * Shows documentView for one fixed visa Document in the REQUIRED state; it takes no inputs and
 * holds no state.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.model.Document

@Composable
internal fun DocumentViewLambda12() {
  // onActionClick is empty, so the action does nothing.
  documentView(
      document = Document(
          "Visa",
          DocumentType.VISA,
          DocumentStatus.REQUIRED
      ),
      onActionClick = {}
  )
}
