/*
 * Empty callback that UploadFailedView receives from uploadFailedPreview; invoking it does
 * nothing.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt4_1 :
    Function0<Unit> {
  override operator fun invoke() {
  }
}
