/*
 * Declares a composable wallet button that takes a click callback, plus a preview that calls it
 * with a no-op.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.runtime.Composable

@Composable
fun GoogleWalletButton(
    googleWalletButtonClick: () -> Unit
) {

}
@Composable
private fun DisplayGoogleWalletButtonPreview() {
    GoogleWalletButton(googleWalletButtonClick = {})
}
