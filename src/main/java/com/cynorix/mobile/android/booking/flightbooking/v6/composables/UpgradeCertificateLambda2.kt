/*
 * Previews UpgradeCertificateSectionView for a failed upgrade request, pairing FAILURE status with
 * PLATINUM medallion status.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateRequestedStatus
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummaryModel
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

@Preview
@Composable
internal fun UpgradeCertificateSectionFailurePreview() {
    // The trip list is empty here, so this preview shows the section with no trip summaries at
    // all.
    UpgradeCertificateSectionView(
        UpgradeCertificateSummaryModel(
            emptyList(),
            UpgradeCertificateRequestedStatus.FAILURE,
            MedallionStatus.PLATINUM
        )
    )
}
