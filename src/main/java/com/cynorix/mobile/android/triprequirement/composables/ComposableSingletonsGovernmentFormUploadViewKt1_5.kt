/*
 * Empty no-argument callback given seventh to GovernmentFormContent by uploadFormPreview.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt1_5 :
    Function0<Unit> {
  override operator fun invoke() {
  }
}
