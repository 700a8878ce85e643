/*
 * Discards its String argument; given third to SubmitFileView by submitFilePreview.
 */
package com.cynorix.mobile.android.triprequirement.composables

internal object ComposableSingletonsGovernmentFormUploadViewKt3_2 :
    Function1<String, Unit> {
  override operator fun invoke(it: String) {
  }
}
