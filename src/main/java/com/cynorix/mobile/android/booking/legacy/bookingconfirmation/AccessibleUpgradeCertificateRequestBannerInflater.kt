/*
 * Fills a ComposeView with the upgrade certificate section, wrapped in the airline theme and
 * medium padding; the summary model and the message-us callback are passed straight through.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.UpgradeCertificateSectionView
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummaryModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Inflates a native Compose upgrade certificate request banner for booking confirmation.
 */
class AccessibleUpgradeCertificateRequestBannerInflater {
    /**
     * Everything runs inside the view's setContent, so calling this again on the same view
     * replaces the earlier content, and the callback is handed over unchanged.
     */
    fun inflate(
        composeView: ComposeView,
        upgradeCertificateSummaryModel: UpgradeCertificateSummaryModel,
        onMessageUsClick: () -> Unit
    ) {
        composeView.setContent {
            // The theme wraps the padded box, so everything the section draws sits inside the
            // airline theme.
            AirlineTheme {
                // Padding goes on the outer box, so the section itself stays free of any outer
                // margin.
                Box(modifier = Modifier.padding(AirlineDimens.mediumPadding)) {
                    // The legacy confirmation screen shows the section without its header.
                    UpgradeCertificateSectionView(
                        upgradeCertificateSummaryModel = upgradeCertificateSummaryModel,
                        isLegacyView = true,
                        onMessageUsClick = onMessageUsClick
                    )
                }
            }
        }
    }
}
