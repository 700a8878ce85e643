package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeRequestHeaderModel
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

/**
 * Holds the composable lambdas of the UpgradeCertificateRequestView as singletons, so they are created once
 * instead of on every recomposition.
 */
object ComposableSingletonsUpgradeCertificateRequestViewKt {
    /**
     * Header section with sample data.
     */
    @JvmField
    var headerSectionPreview: @Composable () -> Unit = {
        HeaderSection(
            upgradeRequestHeaderModel = UpgradeRequestHeaderModel(
                noOfGucAvailable = 0,
                noOfRucAvailable = 1,
                userName = "Doe",
                medallionStatus = MedallionStatus.DIAMOND,
            ),
        )
    }
}
