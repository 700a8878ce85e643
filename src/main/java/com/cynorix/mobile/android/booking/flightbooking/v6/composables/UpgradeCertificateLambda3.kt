/*
 * Previews UpgradeCertificateRequestSubmittedView with two sample trip summaries and DIAMOND
 * medallion status. These are passed directly, without wrapping them in an
 * UpgradeCertificateSummaryModel.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateTripSummaryModel
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

/**
 * showBackground = true draws a background behind the composable in the preview pane.
 */
@Preview(showBackground = true)
@Composable
internal fun UpgradeCertificateRequestSubmittedPreview() {
    UpgradeCertificateRequestSubmittedView(
        listOf(
            UpgradeCertificateTripSummaryModel("ATL", "MSP", "D1", "FIRST"),
            UpgradeCertificateTripSummaryModel("JFK", "MSP", "D1", "Main")
        ),
        MedallionStatus.DIAMOND
    )
}
