/*
 * Empty no-argument callback given fifth to GovernmentFormContent by uploadFormPreview.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt2_3 :
    Function0<Unit> {
  override operator fun invoke() {
  }
}
