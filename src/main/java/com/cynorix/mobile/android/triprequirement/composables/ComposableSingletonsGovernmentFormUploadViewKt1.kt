/*
 * Holds one composable lambda that renders GovernmentFormContent with a fixed name and form title,
 * five empty callback objects, the flag set to true, a new FocusRequester and a MutableLiveData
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
internal object ComposableSingletonsGovernmentFormUploadViewKt1 {
  /**
   * Matches uploadFormPreview in ComposableSingletonsGovernmentFormUploadViewKt2 except for the
   * boolean, true here and false there, and the empty objects it passes.
   */
  val uploadFormPreview: @Composable () -> Unit = {
    GovernmentFormContent("Taylor Sample", "Govt Form",
        ComposableSingletonsGovernmentFormUploadViewKt1_1,
        ComposableSingletonsGovernmentFormUploadViewKt1_2,
        ComposableSingletonsGovernmentFormUploadViewKt1_3,
        ComposableSingletonsGovernmentFormUploadViewKt1_4,
        ComposableSingletonsGovernmentFormUploadViewKt1_5, true, FocusRequester(),
        MutableLiveData(UploadSuccessState))
  }
}
