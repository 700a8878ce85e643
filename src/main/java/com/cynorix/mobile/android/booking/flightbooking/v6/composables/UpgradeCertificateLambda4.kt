/*
 * Previews UpgradeCertificateRequestFailedView; its trailing lambda is empty, so the action does
 * nothing here.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
internal fun UpgradeCertificateRequestFailedPreview() {
    UpgradeCertificateRequestFailedView {
    }
}
