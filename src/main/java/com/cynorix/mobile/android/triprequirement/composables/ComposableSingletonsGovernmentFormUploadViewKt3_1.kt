/*
 * Empty no-argument callback given second to SubmitFileView by submitFilePreview.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt3_1 :
    Function0<Unit> {
  override operator fun invoke() {
  }
}
