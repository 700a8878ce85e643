/*
 * Fills Compose hosts inside a view-based checkout screen: one with a themed column of upsell
 * banners that each wrap price details, and one with the certificate cabin upgrade request
 * section. Each method replaces the content of the ComposeView it is given. The class holds no
 * state, so both methods can be called again to redraw.
 */
package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerPrimary
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.CertificateUpgradeRequestView
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestModel
import com.cynorix.mobile.android.booking.legacy.checkout.composables.GetPriceInfoContent
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItHandler
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class CheckoutUpsellInflater {
    fun inflate(
        composeView: ComposeView,
        upsellBannerList: List<UpsellBannerViewModel>,
        isPlanItEligible: Boolean,
        planItUpsellText: String?,
        context: Context,
        previousSelectedFareIdListener: PreviousSelectedFareIdListener,
        planItScreenHandler: PlanItScreenHandler,
        planItHandler: PlanItHandler,
    ) {
        // An empty list skips both the visibility change and setContent, so the view keeps
        // whatever visibility and content it already had.
        if (upsellBannerList.isNotEmpty()) {
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                AirlineTheme {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    ) {
                        // Draws one banner per list entry, in list order, with mediumMargin
                        // between them; three banners give three cards and two gaps.
                        upsellBannerList.forEach { upsellBanner ->
                            UpsellBannerPrimary(upsellBannerViewModel = upsellBanner) {
                                // Every banner gets the same Plan It flag, text, context and
                                // handlers, so the banner model is the only input that differs
                                // from one banner to the next.
                                GetPriceInfoContent(
                                    isPlanItEligible,
                                    planItUpsellText,
                                    upsellBanner,
                                    context,
                                    previousSelectedFareIdListener,
                                    planItScreenHandler,
                                    planItHandler,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike inflate, this method always sets content and leaves visibility unchanged. The click
     * callback defaults to an empty lambda, so callers that pass none get no action.
     */
    fun inflateCertView(
        composeView: ComposeView,
        cabinUpgradeRequestModel: CabinUpgradeRequestModel,
        checkoutOmniture: CheckoutOmniture,
        onRequestOrEditClick: () -> Unit = {},
    ) {
        composeView.setContent {
            AirlineTheme {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                ) {
                    // The legacy checkout screen always shows the legacy layout of the section.
                    CertificateUpgradeRequestView(
                        cabinUpgradeRequestModel,
                        checkoutOmniture,
                        isLegacyView = true,
                        onRequestOrEditClick = onRequestOrEditClick,
                    )
                }
            }
        }
    }
}
