/*
 * Renders UpgradeCertificateSectionView in the IDE preview for a successful request. It passes two
 * sample trip summaries, SUCCESS status and DIAMOND medallion status, so the section can be
 * checked with filled data.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateRequestedStatus
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummaryModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateTripSummaryModel
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

@Preview
@Composable
internal fun UpgradeCertificateSectionSuccessPreview() {
    // Arguments are positional, so they follow the UpgradeCertificateSummaryModel constructor
    // order: the trip list, then the requested status, then the medallion status.
    UpgradeCertificateSectionView(
        UpgradeCertificateSummaryModel(
            listOf(
                UpgradeCertificateTripSummaryModel("ATL", "MSP", "D1", "FIRST"),
                UpgradeCertificateTripSummaryModel("JFK", "MSP", "D1", "Main")
            ),
            UpgradeCertificateRequestedStatus.SUCCESS,
            MedallionStatus.DIAMOND
        )
    )
}
