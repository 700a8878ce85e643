/*
 * Discards its String argument; given sixth to GovernmentFormContent by uploadFormPreview.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt2_4 :
    Function1<String, Unit> {
  override operator fun invoke(it: String) {
  }
}
