/*
 * Empty no-argument callback given fourth to GovernmentFormContent by uploadFormPreview.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt1_2 :
    Function0<Unit> {
  override operator fun invoke() {
  }
}
