package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Upload failure content with a no-op callback.
 */
internal object ComposableSingletonsGovernmentFormUploadViewKt4 {
  /**
   * The only callback passed here does nothing when invoked, whatever the failure view does.
   */
  val uploadFailedPreview: @Composable () -> Unit = {
    UploadFailedView(ComposableSingletonsGovernmentFormUploadViewKt4_1)
  }
}
