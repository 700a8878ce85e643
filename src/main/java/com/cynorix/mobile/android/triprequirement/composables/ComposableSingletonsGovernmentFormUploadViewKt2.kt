/*
 * Holds one composable lambda that renders GovernmentFormContent with a fixed name and form title,
 * five empty callback objects, the flag set to false, a new FocusRequester and a MutableLiveData
 * starting at UploadSuccessState.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.MutableLiveData
import tripstates.UploadSuccessState

/**
 * Upload form content with fixed values and no-op callbacks.
 */
internal object ComposableSingletonsGovernmentFormUploadViewKt2 {
  /**
   * Matches uploadFormPreview in ComposableSingletonsGovernmentFormUploadViewKt1 except for the
   * boolean, false here and true there, and the empty objects it passes.
   */
  val uploadFormPreview: @Composable () -> Unit = {
    GovernmentFormContent("Taylor Sample", "Govt Form",
        ComposableSingletonsGovernmentFormUploadViewKt2_1,
        ComposableSingletonsGovernmentFormUploadViewKt2_2,
        ComposableSingletonsGovernmentFormUploadViewKt2_3,
        ComposableSingletonsGovernmentFormUploadViewKt2_4,
        ComposableSingletonsGovernmentFormUploadViewKt2_5, false, FocusRequester(),
        MutableLiveData(UploadSuccessState))
  }
}
