package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

/**
 * Self-attest form content with fixed values and no-op callbacks.
 */
internal object ComposableSingletonsGovernmentFormSelfAttestViewKt {
  /**
   * Identical to selfAttestFormFlagOffPreview except for the final flag, which is true here and false there.
   */
  val selfAttestFormPreview: @Composable () -> Unit = {
    GovernmentFormContent("Taylor Sample", "Govt Form", {
    }, {
    }, true)
  }

  val selfAttestFormFlagOffPreview: @Composable () -> Unit = {
    GovernmentFormContent("Taylor Sample", "Govt Form", {
    }, {
    }, false)
  }
}
