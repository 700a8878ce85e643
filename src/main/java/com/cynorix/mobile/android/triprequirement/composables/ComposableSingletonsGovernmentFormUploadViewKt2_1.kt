/*
 * Empty no-argument callback given third to GovernmentFormContent by uploadFormPreview.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt2_1 :
    Function0<Unit> {
  override operator fun invoke() {
  }
}
