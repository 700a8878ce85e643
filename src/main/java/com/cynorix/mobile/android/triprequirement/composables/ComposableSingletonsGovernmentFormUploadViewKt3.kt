package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Submitted file content with a fixed file name and no-op callbacks.
 */
internal object ComposableSingletonsGovernmentFormUploadViewKt3 {
  /**
   * The file name is always File.png, the flag is false, and both callbacks do nothing.
   */
  val submitFilePreview: @Composable () -> Unit = {
    SubmitFileView("File.png", ComposableSingletonsGovernmentFormUploadViewKt3_1,
        ComposableSingletonsGovernmentFormUploadViewKt3_2, false)
  }
}
