package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Self-attest form content with fixed values and no-op callbacks.
 */
internal object ComposableSingletonsGovernmentFormSelfAttestViewKt {
  /**
   * Identical to lambda-2 except for the final flag, which is true here and false there.
   */
  val `lambda-1`: @Composable () -> Unit = {
    GovernmentFormContent("Taylor Sample", "Govt Form", {
    }, {
    }, true)
  }

  val `lambda-2`: @Composable () -> Unit = {
    GovernmentFormContent("Taylor Sample", "Govt Form", {
    }, {
    }, false)
  }
}
